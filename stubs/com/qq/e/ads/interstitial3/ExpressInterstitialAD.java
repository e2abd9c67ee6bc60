// Stand-in for the GDT ad SDK (an ad service, not rebuilt): a 2.0 interstitial (never a video)
// that loads unless its pos id is empty or it was destroyed, and once shown closes by itself after
// 5 seconds.
package com.qq.e.ads.interstitial3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

public class ExpressInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final ExpressInterstitialAdListener listener;
    private boolean destroyed;
    private final Runnable closing = new Runnable() {
        @Override
        public void run() {
            listener.onClose();
        }
    };

    public ExpressInterstitialAD(Context context, String posId, ExpressInterstitialAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadHalfScreenAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (TextUtils.isEmpty(posId)) {
                    listener.onError(new AdError(4001, "pos id is empty"));
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isVideoAd() {
        return false;
    }

    /**
     * Always VALID here; the real SDK can report an ad as expired, not cached or already shown.
     */
    public VideoAdValidity checkValidity() {
        return VideoAdValidity.VALID;
    }

    public void showHalfScreenAD(Activity activity) {
        Log.d("GDT", "ExpressInterstitialAD show " + posId);
        listener.onShow();
        listener.onExpose();
        handler.postDelayed(closing, 5000);
    }

    /**
     * This only cancels the pending close, so onClose is not called; the real call closes the
     * shown ad.
     */
    public void closeHalfScreenAD() {
        handler.removeCallbacks(closing);
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacks(closing);
    }
}
