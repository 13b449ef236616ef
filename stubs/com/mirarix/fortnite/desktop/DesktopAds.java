package com.mirarix.fortnite.desktop;

import com.mirarix.fortnite.AdHandler;
import com.mirarix.fortnite.AdsController;

/**
 * Stand-in for the ad service, which is not rebuilt here: each call prints what the service would do.
 */
public class DesktopAds implements AdHandler, AdsController {
    @Override
    public void showAds(boolean show) {
        System.out.println(show ? "ads: banner shown" : "ads: banner hidden");
    }

    @Override
    public void showBannerAd() {
        showAds(true);
    }

    @Override
    public void hideBannerAd() {
        showAds(false);
    }

    @Override
    public void showInterstitialAd(Runnable then) {
        showInterstitial2();
        then.run();
    }

    @Override
    public void showInterstitial2() {
        System.out.println("ads: interstitial shown");
    }
}
