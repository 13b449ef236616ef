/*
 * Plays one round: the constructor creates a fresh GameLogic, registers it on miraRix where the
 * death screen reads the score, and hides ads. Each frame draws the sc.png background and
 * FlakesState in window pixels, then updates and renders the game logic through the batch shared
 * with the HUD stage. When the first tile slides fully below the bottom edge, loss stage 1 is set
 * and the music stops. Once GameLogic's lossStage is 3, the death screen opens.
 */
package com.mirarix.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.mirarix.fortnite.AdHandler;
import com.mirarix.fortnite.GameLogic;
import com.mirarix.fortnite.MiraRix;

public class MainGameScreen implements Screen {

    private OrthographicCamera camera;
    private Viewport viewport;

    private Stage hud;

    private MiraRix miraRix;

    private SpriteBatch batch;

    private SpriteBatch batch1;

    private SpriteBatch batch2;

    private long start = System.currentTimeMillis();
    private long diff;
    int fps = 30;

 

   private TextureAtlas textureAtlas;

    private Music gameMusic;
    private BitmapFont font;

    private GameLogic gameLogic;

    private TextureRegion background;
    private ImageButton deathButton;
    private FlakesState State;
    Texture bground;
    AdHandler ads;
    public MainGameScreen(MiraRix miraRix, AdHandler adHandler) {
        this.miraRix = miraRix;
        gameLogic = new GameLogic(miraRix);
        miraRix.setGameLogic(gameLogic);

        initUtils();
        initAssets();
        initHUD();
        State = new FlakesState();
        ads = adHandler;
        ads.showAds(false);

    }

    public void initUtils() {
        camera = new OrthographicCamera();
        viewport = new StretchViewport(MiraRix.WORLD_WIDTH, MiraRix.WORLD_HEIGHT, camera);
        viewport.apply(true);
        camera.update();

        batch = new SpriteBatch();
        batch1 = new SpriteBatch();
        batch2 = new SpriteBatch();
    }

    public void initAssets() {
       textureAtlas =  miraRix.getAssetManager().get(MiraRix.MASTER_PATH);
        background = textureAtlas.findRegion("background");
		
		bground = new Texture(Gdx.files.internal("sc.png"));
    }

    public void initHUD() {
        hud = new Stage(viewport, batch);
    }


    /**
     * Pads a frame out to 1000/fps ms measured from start: with fps 30 the target is 33 ms, so if
     * 10 ms have passed it sleeps 23 ms, then restarts the clock. An fps of zero or less does
     * nothing and leaves start unchanged, and an interrupt just ends the sleep early.
     */
    public void sleep(int fps) {
        if(fps>0){
            diff = System.currentTimeMillis() - start;
            long targetDelay = 1000/fps;
            if (diff < targetDelay) {
                try{
                    Thread.sleep(targetDelay - diff);
                } catch (InterruptedException e) {}   
        }
        start = System.currentTimeMillis();
        }
    } 



    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        Gdx.input.setInputProcessor(hud);
        // hud.draw runs before gameLogic.render and sets the shared batch's projection to the
        // viewport camera, so the game logic draws in world units.
        hud.draw();

        hud.act();
	
        batch1.begin();
        // batch1 keeps its default projection, so the background is sized to the window in pixels
        // rather than in world units.
        batch1.draw(bground, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		State.update(80);
		State.render(batch1);
		batch1.end();
         gameLogic.update();
         gameLogic.render(batch);  


         // The size check keeps get(0) off an empty list. The round is lost once the first tile's
         // top edge, y plus height, is at or below 0; for example y = -120 with height 120 gives
         // 0.
         if (gameLogic.getTiles().size() > 0) {
            float y = gameLogic.getTiles().get(0).getY();
			
			if (gameLogic.getTiles().get(0).getHeight() + y <= 0) {
				gameLogic.setLossStage(1);
				
				miraRix.stopmusic();
				
			 }
		}
		if(gameLogic.lossStage==3){
				 
				openDeathScreen();
				
				
				 }
				 
    }

    // opens the screen that follows a lost game
    protected void openDeathScreen() {
        miraRix.setScreen(new MainDeathScreen(miraRix, ads));
    }


    public void switchScreen(final MiraRix miraRix, final Screen newScreen) {
       



        // Root alpha is set to 1 first, so fadeIn has nothing to change and serves as a 1.5 s wait
        // before the run action switches screens.
        hud.getRoot().getColor().a = 1f;
        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(Actions.fadeIn(1.5f));

        sequenceAction.addAction(Actions.run(new Runnable() {

            @Override
            public void run() {

                miraRix.setScreen(newScreen);
            }
        }));

        hud.getRoot().addAction(sequenceAction);
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {
        // The HUD starts transparent and fades to opaque over 1.5 s each time the screen is shown.
        hud.getRoot().getColor().a = 0f;
        hud.getRoot().addAction(Actions.fadeIn(1.5f));
    }

    @Override
    public void hide() {
        hud.getRoot().getColor().a = 0f;
        hud.getRoot().addAction(Actions.fadeIn(2f));
    }

    @Override
    public void dispose() {
        batch.dispose();
        batch1.dispose();
        batch2.dispose();
        bground.dispose();
        hud.dispose();
        State.dispose();
    }
}
