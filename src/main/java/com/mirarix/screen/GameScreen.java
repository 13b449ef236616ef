package com.mirarix.screen;

import com.mirarix.fortnite.AdsGame;

/**
 * MainGameScreen for the AdsGame flow: a lost game opens DeathScreen.
 */
public class GameScreen extends MainGameScreen {
    private AdsGame game;

    public GameScreen(AdsGame game) {
        super(game, game.getAdHandler());
        this.game = game;
    }

    /**
     * This override is the only change this class makes to MainGameScreen.
     */
    @Override
    protected void openDeathScreen() {
        game.setScreen(new DeathScreen(game));
    }
}
