package com.mirarix.fortnite.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.mirarix.fortnite.AdsGame;
import com.mirarix.fortnite.MiraRix;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("fortnite");
        // The window matches the world size, so touches map one to one into world units at the
        // start.
        config.setWindowedMode(MiraRix.WORLD_WIDTH, MiraRix.WORLD_HEIGHT);
        // the tiles move a fixed step each frame: with no vsync (as under Xvfb) they would fly
        config.setForegroundFPS(60);
        // One object serves as both AdHandler and AdsController.
        DesktopAds ads = new DesktopAds();
        new Lwjgl3Application(new AdsGame(ads, ads), config);
    }
}
