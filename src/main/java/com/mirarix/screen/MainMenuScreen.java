/*
 * Title screen: it hides ads and each frame draws the menu.jpg background and FlakesState in
 * window pixels, then a stage with the song name, a hint line and a play button. Releasing the
 * play button starts a frame count that opens a new MainGameScreen. Construction order matters:
 * initUtils makes the textures, sprite and batch, initHUD makes the stage, and createTitle and
 * createHint add labels to it.
 */
package com.mirarix.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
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
import com.mirarix.fortnite.AdHandler;
import com.mirarix.fortnite.MiraRix;

public class MainMenuScreen implements Screen {

    private OrthographicCamera camera;
    private Viewport viewport;

    private Stage stage;

    ImageButton playButton;
	Texture  disk;
	Texture  bground;
	Texture  playTexture;
	BitmapFont titleFont, hintFont;
    private SpriteBatch batch;
    private SpriteBatch batch1;
    Sprite sprite;
    protected boolean pressed;
    protected boolean leaving;
    protected boolean scale;
    float sizeplaybutton = 0;
	float sizename = 0;
	    private TextureRegion background;
    /**
     * Frames rendered since the play button was released; render switches screens once it passes
     * 20.
     */
    int flag = 0;
    int n = 3;
    float t = .5f;

    private MiraRix miraRix;
    private FlakesState State;
    AdHandler ads;
    public MainMenuScreen(MiraRix miraRix, AdHandler adHandler) {
        this.miraRix = miraRix;

        initUtils();
        initHUD();
        createTitle();
		createHint();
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
        // Stage.draw also sets this projection, since the stage shares this batch; batch1 is left
        // at its default pixel projection for the background.
        batch.setProjectionMatrix(camera.combined);
		batch1 = new SpriteBatch();

		bground = new Texture(Gdx.files.internal("menu.jpg"));
		disk = new Texture(Gdx.files.internal("disk.png"));
		sprite = new Sprite(disk);
    }

    /**
     * Generates a new font at the given pixel size from the FreeType generator the asset manager
     * holds under FONT_PATH, with linear filtering for smooth scaling; the caller owns and must
     * dispose the result.
     */
    private BitmapFont generateFont(int size, boolean bold) {
        AssetManager assetManager = miraRix.getAssetManager();

        FreeTypeFontGenerator generator = bold ?
                assetManager.get(MiraRix.FONT_PATH, FreeTypeFontGenerator.class)
                : assetManager.get(MiraRix.FONT_PATH, FreeTypeFontGenerator.class);
        FreeTypeFontGenerator.FreeTypeFontParameter fontSettings = new FreeTypeFontGenerator.FreeTypeFontParameter();
        fontSettings.size = size;
        fontSettings.minFilter = Texture.TextureFilter.Linear;
        fontSettings.magFilter = Texture.TextureFilter.Linear;
        return generator.generateFont(fontSettings);
    }

    private void createTitle() {
        titleFont = generateFont(50, true);
        // With markup on, bracketed color tags in the song name are read as colors, and a literal
        // '[' must be written as '[['.
        titleFont.getData().markupEnabled = true;
        Label title = new Label(miraRix.songName, new Label.LabelStyle(titleFont, Color.WHITE));
        // The label's width comes from its text, so 250 minus half of it centers the title on x =
        // 250; its y is 1776 / 3.5, about 507.4.
        title.setPosition(250 - title.getWidth() / 2, 1776 / 3.5f);
		
		// The sprite is centered horizontally in window pixels, with its bottom at half the window
		// height.
		sprite.setPosition((Gdx.graphics.getWidth()/2 - sprite.getWidth()/2),(Gdx.graphics.getHeight()/2));


        stage.addActor(title);

    }

    private void createHint() {
        hintFont = generateFont(20, true);
        hintFont.getData().markupEnabled = true;
        Label title = new Label("Best With Headphones", new Label.LabelStyle(hintFont, Color.WHITE));
        title.setPosition(250 - title.getWidth() / 2, 29);
		sizeplaybutton = title.getHeight();

        stage.addActor(title);

    }

    public void initHUD() {
        stage = new Stage(viewport, batch);


        playTexture = new Texture(Gdx.files.internal("play.png"));
		TextureRegion playRegion = new TextureRegion(playTexture);
		TextureRegionDrawable playDrawable = new TextureRegionDrawable(playRegion);
		playButton = new ImageButton(playDrawable);
		// Width 250, height half the height the button took from play.png; for a 200-pixel-tall
		// image that is 100, making sizename below about 66.7.
		playButton.setSize(250, playButton.getHeight() /2);

        // x = 125 centers it on x = 250; the y puts the button's top edge at 1.9/3.5, about 54%,
        // of the world height.
        playButton.setPosition(250 -playButton.getWidth()/2, (1.9f*MiraRix.WORLD_HEIGHT/3.5f) - playButton.getHeight());
        sizename  = (2f*playButton.getHeight())/3f;
        playButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

            }
        });

        playButton.addListener(new InputListener() {
            // Returning true claims the touch, so touchUp reaches this listener wherever the
            // pointer is released; that release, not a click inside the button, is what starts
            // leaving.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                scale = true;
                playButton.addAction(Actions.fadeOut(.1f));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                playButton.addAction(Actions.fadeIn(.1f));
                scale = false;
                leaving = true;
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {

            }
        });
        stage.addActor(playButton);



        // Set once here rather than in render, so the stage gets input from construction onward.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // batch1 keeps its default projection, so the background and FlakesState are drawn in
        // window pixels, behind the stage drawn afterwards.
        batch1.begin();
        batch1.draw(bground, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		State.update(80);
		State.render(batch1);
		batch1.end();




        // switch to the game a few frames after the play button is released
        if(leaving){
            flag ++;
            // flag rises once per frame, so the switch comes on the 21st frame after release,
            // about 0.35 s at 60 frames per second.
            if (flag>20){
                miraRix.setScreen(new MainGameScreen(miraRix, ads));
            }

        }
        stage.act();
        stage.draw();
    }
	
   public void drawdisk(){
	   Matrix4 mx4Font = new Matrix4();
	  BitmapFont font = new BitmapFont(Gdx.files.internal(MiraRix.FONT_PATH), 
            Gdx.files.internal("disk.png"), true);
	 mx4Font.setToRotation(new Vector3(200, 200, 0), 180);
      batch.setTransformMatrix(mx4Font); // Apply the matrix
	   batch.begin();
	     font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    font.draw(batch, "The quick brown fox jumped over the lazy dog", 100, 110);
     batch.end();

        BitmapFont titleFont = generateFont(20, true);
        titleFont.getData().markupEnabled = true;
	   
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
        // The two fonts were generated by this screen and are disposed here; the FreeType
        // generator stays with the asset manager.
        State.dispose();
        batch1.dispose();
        batch.dispose();
        stage.dispose();
        bground.dispose();
        disk.dispose();
        playTexture.dispose();
        titleFont.dispose();
        hintFont.dispose();
    }
}
