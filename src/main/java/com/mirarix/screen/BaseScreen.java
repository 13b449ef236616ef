/*
 * Stores the AdsGame that Screen subclasses reach through the protected game field.
 */
package com.mirarix.screen;

import com.badlogic.gdx.Screen;
import com.mirarix.fortnite.AdsGame;

public abstract class BaseScreen implements Screen {
    protected AdsGame game;

    public BaseScreen(AdsGame game) {
        this.game = game;
    }
}
