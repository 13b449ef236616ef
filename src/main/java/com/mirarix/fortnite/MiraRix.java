/*
 * Root libGDX game: on startup it synchronously loads the texture atlas and FreeType font, creates
 * the music track, then shows MainMenuScreen with the ad handler. Screen changes go through
 * setScreen, which records the outgoing screen so render can dispose it once the frame is over.
 * The music completion listener replays the track and lowers velocity to 10 here and in GameLogic,
 * so setGameLogic needs to have been called before the track first ends.
 */
package com.mirarix.fortnite;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.mirarix.screen.MainMenuScreen;

public class MiraRix extends Game {
    private AssetManager assetManager;

    /**
     * Virtual world size in units; DeathScreen stretches a viewport of this size over the window
     * and centres text on WORLD_WIDTH / 2.
     */
    public static final int WORLD_WIDTH = 500;
    public static final int WORLD_HEIGHT = 888;
    public static final String MASTER_PATH = "master.pack";
    public static final String FONT_PATH = "timeburnernormal.ttf";
    private GameLogic gameLogic;
    Music mp3Music;
    public String songName = "fortnite";
    /**
     * Starts at 15 and drops to 10 once the track has played through.
     */
    public float velocity = 15;
    private AdHandler ads;
    // the screen left in this frame: each screen is made anew, so it is released once the frame is done
    private Screen left;

    public MiraRix(AdHandler adHandler) {
        ads = adHandler;
    }

    @Override
    public void create() {
        loadAssets();
        setScreen(new MainMenuScreen(this, ads));
    }

    public void loadAssets() {
        FileHandleResolver fileHandler = new InternalFileHandleResolver();

        assetManager = new AssetManager(fileHandler);
        // The FreeType loader must be registered before the font is queued, or the AssetManager
        // has no loader for FreeTypeFontGenerator.
        assetManager.setLoader(FreeTypeFontGenerator.class,
                new FreeTypeFontGeneratorLoader(fileHandler));
        assetManager.load(MASTER_PATH, TextureAtlas.class);

        assetManager.load(FONT_PATH, FreeTypeFontGenerator.class);
        // Blocks until both assets are loaded, so screens can call get on MASTER_PATH straight
        // away, as DeathScreen does in its constructor.
        assetManager.finishLoading();
        mp3Music = Gdx.audio.newMusic(Gdx.files.internal("fortnite.mp3"));
        mp3Music.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                // Restarting from inside the listener loops the song; each completion sets
                // velocity to 10 again.
                music.play();
                gameLogic.velocity = 10;
                velocity = 10;
            }
        });
    }

    @Override
    public void setScreen(Screen screen) {
        // The old screen is only recorded here; DeathScreen calls setScreen from a stage action
        // during stage.act and then still calls stage.draw, so disposing it here would free a
        // stage and batch that are in use.
        left = getScreen();
        super.setScreen(screen);
    }

    @Override
    public void render() {
        super.render();
        if (left != null) {
            left.dispose();
            left = null;
        }
    }

    public float getVelocity() {
        return velocity;
    }

    @Override
    public void dispose() {
        // Game.dispose only hides the current screen; the shared atlas, font generator and music
        // are freed here.
        super.dispose();
        assetManager.dispose();
        mp3Music.dispose();
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    public AdHandler getAdHandler() {
        return ads;
    }

    public void setGameLogic(GameLogic gameLogic) {
        this.gameLogic = gameLogic;
    }
    public GameLogic getGameLogic() {
        return gameLogic;
    }
    public void playmusic () {
        mp3Music.play();
    }
    /**
     * Music.stop rewinds, so the next playmusic starts the song from the beginning.
     */
    public void stopmusic () {
        mp3Music.stop();
    }
}
