// Stand-in for the GDT ad SDK (an ad service, not rebuilt): the 2.0 interstitial's callbacks.
package com.qq.e.ads.interstitial3;

import com.qq.e.comm.util.AdError;

public interface ExpressInterstitialAdListener {
    void onAdLoaded();

    void onVideoCached();

    void onClick();

    void onShow();

    void onExpose();

    void onVideoComplete();

    void onClose();

    void onError(AdError adError);
}
