/*
 * Abstracts ad display: switching ads on or off, and an interstitial taking a follow-up Runnable.
 */
package com.mirarix.fortnite;

public interface AdHandler {
    void showAds(boolean show);

    void showInterstitialAd(Runnable then);
}
