/*
 * Game-over screen: construction stops the music, builds a stretch viewport, a batch and a stage
 * holding one image button, loads its background texture, snapshots the score and shows the banner
 * ad. Each frame draws the background, the flakes effect, the live score and the song name
 * centred, then acts and draws the stage. Releasing the button queues an action that may show an
 * interstitial and then switches to a new MenuScreen.
 */
package com.mirarix.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.mirarix.fortnite.AdsGame;
import com.mirarix.fortnite.GameLogic;
import com.mirarix.fortnite.MiraRix;

public class DeathScreen extends BaseScreen {
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private Viewport viewport;
    private GameLogic gameLogic;
    private TextureRegion background;
    private Stage stage;
    private ImageButton replayButton;
    /**
     * scale is true only while a touch on the button is held; replayPressed is set on release and
     * then counts frames into flag.
     */
    protected boolean scale, replayReady, replayPressed;
    /**
     * Snapshot taken at construction; the interstitial threshold uses this value, while render
     * shows the live score.
     */
    private int score = 0;
    ImageButton playButton;
    int n = 5, flag = 0;
    Texture bground;
    Texture backTexture;
    private FlakesState State;

    public DeathScreen(final AdsGame game) {
        super(game);
        gameLogic = game.getGameLogic();
        background = game.getAssetManager().get(MiraRix.MASTER_PATH, TextureAtlas.class).
                findRegion("background");
        game.stopmusic();
        // Order matters: initHUD needs the viewport and batch from initUtils, and
        // createbuttonreplay adds its button to the stage from initHUD.
        initUtils();
        initHUD();
        createbuttonreplay();
        bground = new Texture(Gdx.files.internal("over.jpg"));
        State = new FlakesState();
        score = gameLogic.getScore();
        game.getAdsController().showBannerAd();
    }

    public void initUtils() {
        camera = new OrthographicCamera();
        viewport = new StretchViewport(MiraRix.WORLD_WIDTH, MiraRix.WORLD_HEIGHT,
                camera);
        // true centres the camera so world (0,0) is the bottom-left corner.
        viewport.apply(true);
        camera.update();
        batch = new SpriteBatch();
    }

    public void initHUD() {
        // The stage shares the batch, so render ends the batch before stage.draw begins it again.
        stage = new Stage(viewport, batch);
    }

    public void createbuttonreplay() {
        backTexture = new Texture(Gdx.files.internal("back.png"));
        TextureRegion backRegion = new TextureRegion(backTexture);
        TextureRegionDrawable backDrawable = new TextureRegionDrawable(
                backRegion);
        playButton = new ImageButton(backDrawable);
        // Width is fixed at 250 units and height is half the image's natural height, e.g. a
        // 120-pixel image gives 60.
        playButton.setSize(250, playButton.getHeight() / 2f);
        playButton.setPosition(
                MiraRix.WORLD_WIDTH / 2 - playButton.getWidth() / 2, 266.4f);
        playButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                playButton.addAction(Actions.fadeOut(0.9f));
                scale = true;
                // Returning true makes the stage deliver the matching touchUp and exit to this
                // listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                playButton.addAction(Actions.fadeIn(0.9f));
                scale = false;
                replayPressed = true;
                // The run action is added beside the fade, not chained after it, so it fires on
                // the next stage.act rather than when the fade ends.
                RunnableAction openMenuAction = Actions.run(
                        new Runnable() {
                            public void run() {
                                // A score of 21 shows the interstitial, 20 does not; the menu
                                // switch happens either way, right after the call returns.
                                if (score > 20) {
                                    game.getAdsController().showInterstitial2();
                                }
                                game.setScreen(new MenuScreen(game));
                            }
                        });
                playButton.addAction(openMenuAction);
            }

            @Override
            public void exit(InputEvent event, float x, float y,
                             int pointer, Actor toActor) {
                scale = false;
            }
        });
        stage.addActor(playButton);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Set every frame because show is empty, so the stage takes input whenever this screen
        // renders.
        Gdx.input.setInputProcessor(stage);

        batch.begin();
        batch.draw(bground, 0, 0, MiraRix.WORLD_WIDTH, MiraRix.WORLD_HEIGHT);
        State.update(50);
        State.render(batch);
        String tempscore = "" + gameLogic.getScore();
        // Measuring the text centres it: with a width of 80 the x is 250 - 40 = 210.
        GlyphLayout layout = new GlyphLayout();
        layout.setText(gameLogic.getScoreFont(), tempscore);
        gameLogic.getScoreFont().draw(batch, tempscore,
                MiraRix.WORLD_WIDTH / 2 - layout.width / 2, 532.8f);
        String tempname = game.songName;
        layout.setText(gameLogic.getNameFont(), tempname);
        gameLogic.getNameFont().draw(batch, tempname,
                MiraRix.WORLD_WIDTH / 2 - layout.width / 2, 710);
        batch.end();
        if (replayPressed) {
            flag++;
        }
        // Acting runs the fades and the queued menu switch; draw still follows on this stage in
        // the same frame.
        stage.act();
        stage.draw();
    }

    public void switchScreen(final MiraRix miraRix, final Screen newScreen) {
        // Resets the batch alpha and queues a single run action, so the switch happens on the next
        // stage.act in render.
        batch.getColor().a = 1;
        SequenceAction action = new SequenceAction();
        action.addAction(Actions.run(new Runnable() {
            public void run() {
                miraRix.setScreen(newScreen);
            }
        }));
        stage.addAction(action);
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
    public void hide() {

    }

    @Override
    public void dispose() {
        State.dispose();
        batch.dispose();
        stage.dispose();
        bground.dispose();
        backTexture.dispose();
        // The GameLogic comes from the game, so it must not be used once this screen is disposed.
        gameLogic.dispose();
    }
}
