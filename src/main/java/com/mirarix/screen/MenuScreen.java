/*
 * Builds and draws the main menu: a stretched background image with a flakes layer, and a scene2d
 * stage holding the song-title label, a hint label and a play button. The constructor must run its
 * steps in order, because initUtils creates the viewport and batch that initHUD's Stage needs, and
 * the title and hint methods add actors to that stage. Each frame, render draws the background and
 * flakes with a separate batch, then acts and draws the stage on top. Releasing the play button
 * replaces this screen with a GameScreen.
 */
package com.mirarix.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.mirarix.fortnite.AdsGame;
import com.mirarix.fortnite.MiraRix;

/**
 * Main menu screen with the song title and the play button.
 */

public class MenuScreen extends BaseScreen{
    private AdsGame adsgame;
     private TextureRegion background;
    ImageButton playButton;
    /**
     * Both are derived during setup: sizeplaybutton takes the hint label's height and sizename
     * takes two thirds of the play button's height.
     */
    float sizeplaybutton=0,sizename=0;
    int flag=0;
    private Stage stage;
    float duration=0.5f;
    int count=3;
    /**
     * Flake state that is updated and drawn inside the background batch each frame, and disposed
     * with the screen.
     */
    private FlakesState State;
    Texture bground;
    Texture playTexture;
    BitmapFont titleFont, hintFont;
    /**
     * batch carries the viewport's projection and is shared with the stage, while batch1 keeps
     * SpriteBatch's default window-pixel projection for the full-window background.
     */
    private SpriteBatch batch,batch1;

    /**
     * scale is true only between touch down and touch up on the play button, and started becomes
     * true once the button is released.
     */
    protected boolean scale, loaded, started;
    private Viewport viewport;
    private OrthographicCamera camera;

    public MenuScreen(AdsGame game) {
        super(game);
        // initUtils must come first, since the stage built in initHUD needs its viewport and
        // batch, and createTitle and createHint need that stage.
        initUtils();
        initHUD();
        createTitle();
        createHint();
        State = new FlakesState();
        // Hides the banner ad through the game's ads controller while the menu is shown.
        game.getAdsController().hideBannerAd();
    }


    public void initUtils() {
        camera = new OrthographicCamera();
        viewport = new StretchViewport(MiraRix.WORLD_WIDTH, MiraRix.WORLD_HEIGHT, camera);
        // Passing true centres the camera on the world, so world coordinate (0,0) maps to the
        // bottom-left corner of the screen.
        viewport.apply(true);
        camera.update();
        batch = new SpriteBatch();
        batch.setProjectionMatrix(camera.combined);
        batch1 = new SpriteBatch();
        bground=new Texture(Gdx.files.internal("menu.jpg"));
    }

    // generate font of desired size and style
    private BitmapFont generateFont(int size, boolean bold) {
        // The generator comes from the game's AssetManager, so it must already be loaded there and
        // is not disposed here; only the generated font belongs to this screen.
        AssetManager assetManager = game.getAssetManager();
        FreeTypeFontGenerator generator =
                (bold)?
                        assetManager.get(MiraRix.FONT_PATH, FreeTypeFontGenerator.class):
                        assetManager.get(MiraRix.FONT_PATH, FreeTypeFontGenerator.class);

        FreeTypeFontGenerator.FreeTypeFontParameter fontSettings =
                new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Linear min and mag filtering keeps glyph edges smooth when the stretch viewport scales
        // the text.
        fontSettings.size = size;
        fontSettings.minFilter = Texture.TextureFilter.Linear;
        fontSettings.magFilter = Texture.TextureFilter.Linear;
        return generator.generateFont(fontSettings);
    }


    private void createTitle(){
        titleFont = generateFont(50, true);
        titleFont.getData().markupEnabled = true;
        Label title = new Label(game.songName, new Label.LabelStyle(titleFont, Color.WHITE));
        // A Label sizes itself to its text when constructed, so subtracting half its width centres
        // it horizontally; the y of 1776/3.5 is about 507.4 world units.
        title.setPosition((MiraRix.WORLD_WIDTH / 2) - (title.getWidth() / 2), 1776/3.5f);

        stage.addActor(title);
    }
    private void createHint(){
        hintFont = generateFont(20, true);
        hintFont.getData().markupEnabled = true;
        Label title = new Label("Best With Headphones", new Label.LabelStyle(hintFont, Color.WHITE));
        // Centred the same way as the title, with its bottom 29 units above the world's bottom
        // edge.
        title.setPosition((MiraRix.WORLD_WIDTH / 2) - (title.getWidth()/2),29);
sizeplaybutton = title.getHeight();
        stage.addActor(title);
    }


    public void initHUD() {

        stage = new Stage(viewport, batch);




        playTexture = new Texture(Gdx.files.internal("play.png"));

        TextureRegion playRegion = new TextureRegion(playTexture);
        TextureRegionDrawable playDrawable = new TextureRegionDrawable(playRegion);
        playButton = new ImageButton(playDrawable);
        // An ImageButton starts at its drawable's size, so the height becomes half the texture
        // height while the width is fixed at 250.
        playButton.setSize(250, (playButton.getHeight() / 2));
        // With a width of 250, x is 250 - 125 = 125, and the button's top edge sits at 1.9/3.5,
        // about 54 percent, of the world height.
        playButton.setPosition(250- playButton.getWidth() / 2, (1.9f* MiraRix.WORLD_HEIGHT / 3.5f) -  playButton.getHeight());
        sizename=playButton.getHeight()*2/3;
        playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

            }
        });

        playButton.addListener(new InputListener() {
                                    @Override
                                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                        scale = true;
                                        playButton.addAction(Actions.fadeOut(0.1f));


                                        return true;
                                    }

                                    @Override
                                    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                                    }

                                    @Override
                                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                        // touchUp arrives for the claimed pointer wherever it is
                                        // released, so lifting the finger anywhere after pressing
                                        // the button opens the game screen.
                                        playButton.addAction(Actions.fadeIn(0.1f));
                                        scale = false;
                                        started=true;
                                        game.setScreen(new GameScreen(game));

                                    }


                                }
        );

        stage.addActor(playButton);



        // Touches go to the stage, which dispatches them to the play button's listeners.
        Gdx.input.setInputProcessor(stage);
    }



    @Override
    public void show() { }

    @Override
    public void render(float delta) {

        // Clears to white before the background image covers the whole window.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch1.begin();
        // Drawn in window pixels through batch1's projection, so the image stretches to the window
        // size.
        batch1.draw(bground,0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // The flakes are advanced and drawn inside the same begin/end pair, so they appear over
        // the background.
        State.update(80);
        State.render(batch1);
        batch1.end();

        // counts frames rendered after the play button was released
        if (started)
        {
            flag++;

        }
             // act with no argument uses the frame's delta time to run actions such as the button
             // fades, and drawing after batch1.end puts the widgets on top of the background.
             stage.act();
            stage.draw();
        }


    public void drawdisk()
    {
        // A 180-degree rotation about the (200,200,0) axis, which becomes batch's transform for
        // the text drawn below.
        Matrix4 mx4Font = new Matrix4();


        // Passing true for flip loads the glyphs for a y-down coordinate system.
        BitmapFont bf = new  BitmapFont (
                Gdx.files.internal(MiraRix.FONT_PATH),  // font file
                Gdx.files.internal ("disk.png"),  // font image file
                true /* flip */
        );

        mx4Font.setToRotation(new Vector3(200, 200, 0),180);
        batch.setTransformMatrix(mx4Font);
        batch.begin();
        bf.setColor(1f, 1f, 1f, 1);
        bf.draw(batch, "The quick brown fox jumped over the lazy dog", 100, 110);
        batch.end();
        BitmapFont titleFont = generateFont(20, true);
        titleFont.getData().markupEnabled = true;
    }

    @Override
    public void resize(int width, int height) { }

    @Override
    public void pause() { }

    @Override
    public void resume() { }

    @Override
    public void hide() { }

    @Override
    public void dispose() {
        // Clean up the resources
        State.dispose();
        batch1.dispose();
        batch.dispose();
        stage.dispose();
        bground.dispose();
        playTexture.dispose();
        // Both fonts were generated in createTitle and createHint and belong to this screen, so
        // they are freed here.
        titleFont.dispose();
        hintFont.dispose();
    }
}
