package com.mirarix.fortnite;

import com.mirarix.screen.MenuScreen;

/**
 * MiraRix with an AdsController: its flow runs through MenuScreen, GameScreen and DeathScreen.
 */
public class AdsGame extends MiraRix {
    private AdsController adsController;

    public AdsGame(AdHandler adHandler, AdsController adsController) {
        super(adHandler);
        this.adsController = adsController;
    }

    @Override
    public void create() {
        // Assets load before the first screen is set, so they are ready when the menu is built.
        loadAssets();
        setScreen(new MenuScreen(this));
    }

    public AdsController getAdsController() {
        return adsController;
    }
}
