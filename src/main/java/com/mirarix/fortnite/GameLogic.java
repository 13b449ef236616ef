/*
 * Runs one round of the falling tiles game: the constructor loads the tile image and two fonts,
 * starts the song and fills the screen, then each update scrolls rows down and scores touches
 * until lossStage is set to 1 from outside, when it scrolls back to the lowest tile, holds it 60
 * updates and sets stage 3. Tiles stay in a list ordered lowest first, with rows added one tile
 * height apart.
 */
package com.mirarix.fortnite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The tiles game: rows of one tile in four columns fall, a touch on a tile scores.
 */
public class GameLogic {
    private static final int COLUMNS = 4;
    /**
     * The float cast keeps the fraction: a width of 502 gives 125.5 rather than 125.
     */
    private static final float TILE_WIDTH = MiraRix.WORLD_WIDTH / (float) COLUMNS;
    private static final float TILE_HEIGHT = MiraRix.WORLD_HEIGHT / 4f;
    // updates that the missed tile is shown for before the game ends
    private static final int SHOW_UPDATES = 60;

    private MiraRix miraRix;
    private TextureRegion tileRegion;
    private BitmapFont nameFont, scoreFont;
    // lowest first
    private List<Rectangle> tiles = new ArrayList<Rectangle>();
    // y of the highest row added: the first row comes in at the top of the screen
    private float topY = MiraRix.WORLD_HEIGHT - 2 * TILE_HEIGHT;
    private int score = 0;
    private int shown = 0;
    /**
     * World units the rows move per update, copied from miraRix once; it is public so it can be
     * changed mid-round.
     */
    public float velocity;
    // 0 playing, 1 a tile was missed: scroll back to it, 2 showing it, 3 lost
    public int lossStage = 0;

    public GameLogic(MiraRix miraRix) {
        this.miraRix = miraRix;
        velocity = miraRix.getVelocity();
        tileRegion = miraRix.getAssetManager().get(MiraRix.MASTER_PATH, TextureAtlas.class).findRegion("tile");
        nameFont = generateFont(50);
        scoreFont = generateFont(90);
        // With H the world height and T = H/4, topY starts at 2T, so this adds rows at 3T and 4T:
        // one in the top quarter and one just above the screen.
        addRows();
        miraRix.playmusic();
    }

    private BitmapFont generateFont(int size) {
        FreeTypeFontGenerator generator = miraRix.getAssetManager().get(MiraRix.FONT_PATH, FreeTypeFontGenerator.class);
        FreeTypeFontGenerator.FreeTypeFontParameter fontSettings = new FreeTypeFontGenerator.FreeTypeFontParameter();
        fontSettings.size = size;
        fontSettings.minFilter = Texture.TextureFilter.Linear;
        fontSettings.magFilter = Texture.TextureFilter.Linear;
        return generator.generateFont(fontSettings);
    }

    // adds rows above until one stands above the top of the screen
    private void addRows() {
        // Leaves topY at or above the world height, so a row is always waiting above the top edge.
        while (topY < MiraRix.WORLD_HEIGHT) {
            topY += TILE_HEIGHT;
            tiles.add(new Rectangle(MathUtils.random(COLUMNS - 1) * TILE_WIDTH, topY, TILE_WIDTH, TILE_HEIGHT));
        }
    }

    private void moveTiles(float dy) {
        for (Rectangle tile : tiles) {
            tile.y += dy;
        }
        topY += dy;
    }

    public void update() {
        if (lossStage == 0) {
            moveTiles(-velocity);
            addRows();
            if (Gdx.input.justTouched()) {
                // Screen to world, flipping y since touch y grows downward: on a screen twice the
                // world size, a touch at (600, 100) becomes (300, H - 50).
                touch(Gdx.input.getX() * MiraRix.WORLD_WIDTH / (float) Gdx.graphics.getWidth(),
                        (Gdx.graphics.getHeight() - Gdx.input.getY()) * MiraRix.WORLD_HEIGHT / (float) Gdx.graphics.getHeight());
            }
        } else if (lossStage == 1) {
            // scroll back up until the missed tile is in view
            if (tiles.get(0).y < 0) {
                moveTiles(velocity);
            } else {
                // The lowest tile now lies between 0 and velocity, as scrolling stops at the first
                // step that reaches 0.
                lossStage = 2;
            }
        } else if (lossStage == 2 && ++shown >= SHOW_UPDATES) {
            lossStage = 3;
        }
    }

    private void touch(float x, float y) {
        for (Iterator<Rectangle> it = tiles.iterator(); it.hasNext(); ) {
            // Only the first tile containing the point, the lowest, is removed, so one touch
            // scores at most once.
            if (it.next().contains(x, y)) {
                it.remove();
                score++;
                return;
            }
        }
    }

    public void render(SpriteBatch batch) {
        batch.begin();
        for (Rectangle tile : tiles) {
            batch.draw(tileRegion, tile.x, tile.y, tile.width, tile.height);
        }
        scoreFont.draw(batch, "" + score, 0, MiraRix.WORLD_HEIGHT - 30, MiraRix.WORLD_WIDTH, Align.center, false);
        batch.end();
    }

    public List<Rectangle> getTiles() {
        return tiles;
    }

    public void setLossStage(int lossStage) {
        this.lossStage = lossStage;
    }

    public int getScore() {
        return score;
    }

    public BitmapFont getNameFont() {
        return nameFont;
    }

    public BitmapFont getScoreFont() {
        return scoreFont;
    }

    public void dispose() {
        nameFont.dispose();
        scoreFont.dispose();
    }
}
