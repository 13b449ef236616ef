/*
 * Abstracts ad display: banner show and hide, plus two interstitial calls, one taking a follow-up
 * Runnable.
 */
package com.mirarix.fortnite;

public interface AdsController {
    void showBannerAd();
    void hideBannerAd();
    void showInterstitialAd(Runnable then);
    void showInterstitial2();
}
