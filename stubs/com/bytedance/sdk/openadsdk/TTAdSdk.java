// Stand-in for the CSJ ad SDK (an ad service, not rebuilt): init keeps the app id it was given.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static String appId;

    public static void init(Context context, TTAdConfig config) {
        // Only the id is kept; the real init starts the SDK.
        appId = config.getAppId();
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
