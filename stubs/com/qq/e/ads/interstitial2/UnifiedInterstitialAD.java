// Stand-in for the GDT ad SDK (an ad service, not rebuilt): an interstitial that loads unless its
// pos id is empty, and once shown closes by itself after 5 seconds.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Runnable closing = new Runnable() {
        @Override
        public void run() {
            listener.onADClosed();
        }
    };

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(4001, "pos id is empty"));
                } else {
                    listener.onADReceive();
                }
            }
        });
    }

    public void show() {
        Log.d("GDT", "UnifiedInterstitialAD show " + posId);
        listener.onADOpened();
        listener.onADExposure();
        handler.postDelayed(closing, 5000);
    }

    /**
     * The real close dismisses the shown ad; here it only cancels the pending close, so onADClosed
     * is not called.
     */
    public void close() {
        handler.removeCallbacks(closing);
    }

    public void destroy() {
        handler.removeCallbacks(closing);
    }
}
