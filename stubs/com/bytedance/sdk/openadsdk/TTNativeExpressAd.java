// Stand-in for the CSJ ad SDK (an ad service, not rebuilt): an express interstitial that renders
// at once, and once shown is dismissed by itself after 5 seconds.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class TTNativeExpressAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String codeId;
    private AdInteractionListener listener;
    private final Runnable dismissing = new Runnable() {
        @Override
        public void run() {
            listener.onAdDismiss();
        }
    };

    TTNativeExpressAd(String codeId) {
        this.codeId = codeId;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null view is passed here and in onAdShow, unlike the real SDK, which hands
                // over the rendered ad view.
                listener.onRenderSuccess(null, 300, 300);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        Log.d("CSJ", "TTNativeExpressAd show " + codeId);
        listener.onAdShow(null, 0);
        handler.postDelayed(dismissing, 5000);
    }

    public void destroy() {
        handler.removeCallbacks(dismissing);
    }

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
