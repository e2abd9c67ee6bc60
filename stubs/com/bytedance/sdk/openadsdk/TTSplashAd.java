// Stand-in for the CSJ ad SDK (an ad service, not rebuilt): a splash ad is a solid placeholder
// view that reports its show once listened to and ends by itself after 5 seconds.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView view;
    private final String codeId;

    TTSplashAd(Context context, String codeId) {
        this.codeId = codeId;
        view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(250, 160, 40));
        view.setGravity(Gravity.CENTER);
    }

    public View getSplashView() {
        return view;
    }

    /**
     * Here the show fires once a listener is set; the real ad waits until displayed.
     */
    public void setSplashInteractionListener(final AdInteractionListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d("CSJ", "TTSplashAd show " + codeId);
                listener.onAdShow(view, 0);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdTimeOver();
                    }
                }, 5000);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
