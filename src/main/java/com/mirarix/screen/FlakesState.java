/*
 * Animates 60 white squares falling over a screen: update moves each down by speed times the frame
 * time and wraps any fully below the bottom back to the top, and render draws them into a batch
 * the caller has begun.
 */
package com.mirarix.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.mirarix.fortnite.MiraRix;

/**
 * Small white flakes falling over a screen.
 */
public class FlakesState {
    private static final int COUNT = 60;
    private static final float SIZE = 4;

    private Texture texture;
    Vector2[] flakes = new Vector2[COUNT];

    public FlakesState() {
        // A one-pixel white texture, stretched to SIZE when drawn; the pixmap can be disposed once
        // the texture is made from it.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        texture = new Texture(pixmap);
        pixmap.dispose();
        for (int i = 0; i < COUNT; i++) {
            flakes[i] = new Vector2(MathUtils.random(MiraRix.WORLD_WIDTH), MathUtils.random(MiraRix.WORLD_HEIGHT));
        }
    }

    // speed in world units a second
    public void update(int speed) {
        for (Vector2 flake : flakes) {
            flake.y -= speed * Gdx.graphics.getDeltaTime();
            // Wraps only once the flake is wholly off screen; x never changes.
            if (flake.y < -SIZE) {
                flake.y = MiraRix.WORLD_HEIGHT;
            }
        }
    }

    public void render(SpriteBatch batch) {
        for (Vector2 flake : flakes) {
            batch.draw(texture, flake.x, flake.y, SIZE, SIZE);
        }
    }

    public void dispose() {
        texture.dispose();
    }
}
