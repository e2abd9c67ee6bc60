// Stand-in for the GDT ad SDK (an ad service, not rebuilt): a 2.0 reward video that loads unless
// its pos id is empty; once shown it plays for 5 seconds, as if watched to the end, rewards and
// closes.
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;

public class ExpressRewardVideoAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final ExpressRewardVideoAdListener listener;
    private boolean volumeOn = true;

    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Only changes the log line here; the real ad plays muted.
     */
    public void setVolumeOn(boolean volumeOn) {
        this.volumeOn = volumeOn;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onError(new AdError(4001, "pos id is empty"));
                    return;
                }
                listener.onAdLoaded();
                listener.onVideoCached();
            }
        });
    }

    /**
     * Always VALID, even before loading.
     */
    public VideoAdValidity checkValidity() {
        return VideoAdValidity.VALID;
    }

    public void showAD(Activity activity) {
        Log.d("GDT", "ExpressRewardVideoAD show " + posId + (volumeOn ? "" : ", muted"));
        listener.onShow();
        listener.onExpose();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onReward(new HashMap<String, Object>());
                listener.onClose();
            }
        }, 5000);
    }
}
