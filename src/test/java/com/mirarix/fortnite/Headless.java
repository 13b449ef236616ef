/*
 * Sets up libGDX for tests without a display: a headless application is made once, then each start
 * call swaps in fresh mocks for GL, graphics, input and audio. The other helpers drive a game from
 * outside: they find the current Stage through the captured input processor, press its buttons,
 * fake one-frame touches in world coordinates and render frames until a wanted state.
 */
package com.mirarix.fortnite;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import org.mockito.ArgumentCaptor;
import org.mockito.stubbing.Answer;

import java.nio.IntBuffer;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

/** libGDX's headless backend with GL mocked, a 500 x 888 window, touches the test sets and a mocked song. */
public final class Headless {
    public static Input input;
    public static Graphics graphics;
    public static Music music;

    public static void start() {
        // Gdx.app is static and kept across tests, so the application is created only once per
        // JVM.
        if (Gdx.app == null) {
            new HeadlessApplication(new ApplicationAdapter() { });
        }
        // Fresh mocks each call keep Mockito verify counts per test.
        GL20 gl = mock(GL20.class);
        // Non-zero handles so shader, buffer and texture creation look successful.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenBuffer()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1);
        // Writes 1 for compile and link status so shaders appear to build, and 0 for any other
        // query.
        Answer<Void> status = call -> {
            int name = call.getArgument(1);
            ((IntBuffer) call.getArgument(2)).put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        };
        doAnswer(status).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(status).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = Gdx.gl20 = gl;
        graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(MiraRix.WORLD_WIDTH);
        when(graphics.getHeight()).thenReturn(MiraRix.WORLD_HEIGHT);
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.graphics = graphics;
        input = mock(Input.class);
        Gdx.input = input;
        music = mock(Music.class);
        Audio audio = mock(Audio.class);
        // Every song loaded gets the same mock, which tests read through the music field.
        when(audio.newMusic(any(FileHandle.class))).thenReturn(music);
        Gdx.audio = audio;
    }

    /** The Stage that the screen last made the input processor. */
    public static Stage stage() {
        ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
        verify(input, atLeastOnce()).setInputProcessor(processor.capture());
        // Mockito's getValue returns the last captured argument, the processor set most recently.
        return (Stage) processor.getValue();
    }

    /** Presses and releases the stage's button at its centre. */
    public static void press(Stage stage) {
        // Presses every ImageButton on the stage, so a stage with two buttons gets both pressed.
        for (Actor actor : stage.getActors()) {
            if (actor instanceof ImageButton) {
                Vector2 point = stage.stageToScreenCoordinates(
                        actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
                stage.touchDown((int) point.x, (int) point.y, 0, 0);
                stage.touchUp((int) point.x, (int) point.y, 0, 0);
            }
        }
    }

    /** Touches the world point (x, y) for one frame of the game. */
    public static void touch(Game game, float x, float y) {
        when(input.getX()).thenReturn((int) x);
        // Input y counts down from the top, world y up from the bottom.
        when(input.getY()).thenReturn(MiraRix.WORLD_HEIGHT - (int) y);
        when(input.justTouched()).thenReturn(true);
        game.render();
        // justTouched is true for one render only, so each call scores at most one touch.
        when(input.justTouched()).thenReturn(false);
    }

    /** Waits for a tile wholly in view, then taps the lowest in the middle of its lower half, still hit after this frame's step. */
    public static void tapLowest(MiraRix game) {
        List<Rectangle> tiles = game.getGameLogic().getTiles();
        while (tiles.isEmpty() || tiles.get(0).y + tiles.get(0).height > MiraRix.WORLD_HEIGHT) {
            game.render();
        }
        Rectangle tile = tiles.get(0);
        // A quarter up so the point is still inside after this frame moves the tile down by
        // velocity.
        touch(game, tile.x + tile.width / 2, tile.y + tile.height / 4);
    }

    public static void renderUntil(Game game, Class<?> screen) {
        // At most 1000 frames, then the assertion names the screen class that never came.
        for (int frame = 0; frame < 1000 && !screen.isInstance(game.getScreen()); frame++) {
            game.render();
        }
        assertTrue(screen.getSimpleName() + " expected", screen.isInstance(game.getScreen()));
    }
}
