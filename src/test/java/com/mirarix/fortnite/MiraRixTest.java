/*
 * Drives MiraRix through its menu, game and death screens with a mocked AdHandler and the Headless
 * mocks, checking screen changes, when the song plays and stops, banner calls and their order,
 * that a round frees its textures and shaders, and that the song's completion slows the game.
 */
package com.mirarix.fortnite;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.mirarix.screen.MainDeathScreen;
import com.mirarix.screen.MainGameScreen;
import com.mirarix.screen.MainMenuScreen;
import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

public class MiraRixTest {
    private AdHandler ads = mock(AdHandler.class);
    private MiraRix game;

    @Before
    public void setUp() {
        Headless.start();
        game = new MiraRix(ads);
        game.create();
    }

    @Test
    public void playButtonOpensTheGameSomeFramesLaterAndStartsTheSong() {
        Headless.press(Headless.stage());
        // One frame after the press the menu is still showing and the song has not started; the
        // switch comes some frames later.
        game.render();
        assertTrue(game.getScreen() instanceof MainMenuScreen);
        verify(Headless.music, never()).play();
        Headless.renderUntil(game, MainGameScreen.class);
        verify(Headless.music).play();
    }

    @Test
    public void aTapScoresAndATileLeavingTheBottomStopsTheSongAndEndsWithThatScore() {
        game.setScreen(new MainGameScreen(game, ads));
        Headless.tapLowest(game);
        assertEquals(1, game.getGameLogic().getScore());
        // No more taps: frames run until a tile is missed and lossStage leaves 0.
        while (game.getGameLogic().lossStage == 0) {
            game.render();
        }
        // The game screen stays while the missed tile is scrolled back and shown.
        assertTrue(game.getScreen() instanceof MainGameScreen);
        verify(Headless.music).stop();
        Headless.renderUntil(game, MainDeathScreen.class);
        // The score is unchanged after the switch.
        assertEquals(1, game.getGameLogic().getScore());
        verify(ads).showAds(true);
    }

    @Test
    public void deathScreenBackButtonOpensTheMenu() {
        game.setScreen(new MainGameScreen(game, ads));
        game.setScreen(new MainDeathScreen(game, ads));
        game.render();
        Headless.press(Headless.stage());
        assertTrue(game.getScreen() instanceof MainMenuScreen);
        InOrder order = inOrder(ads);
        // The banner is shown on the death screen before it is hidden on the way back to the menu.
        order.verify(ads).showAds(true);
        order.verify(ads).showAds(false);
    }

    @Test
    public void aRoundBackToTheMenuLeavesNoTexturesOrBatchesBehind() {
        int textures = Texture.getNumManagedTextures();
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        Headless.press(Headless.stage());
        Headless.renderUntil(game, MainGameScreen.class);
        Headless.renderUntil(game, MainDeathScreen.class);
        game.render();
        Headless.press(Headless.stage());
        game.render();
        assertTrue(game.getScreen() instanceof MainMenuScreen);
        assertEquals(textures, Texture.getNumManagedTextures());
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
    }

    @Test
    public void theSongEndingPlaysItAgainAtTheSlowerSpeed() {
        ArgumentCaptor<Music.OnCompletionListener> listener = ArgumentCaptor.forClass(Music.OnCompletionListener.class);
        // The completion listener was registered before the test body ran, during setUp.
        verify(Headless.music).setOnCompletionListener(listener.capture());
        game.setScreen(new MainGameScreen(game, ads));
        listener.getValue().onCompletion(Headless.music);
        // Twice: once when the game screen's GameLogic starts the song, once from the listener.
        verify(Headless.music, times(2)).play();
        assertEquals(10, game.getGameLogic().velocity, 0);
        game.setScreen(new MainGameScreen(game, ads));
        // A new round keeps the slower velocity, so it is read from MiraRix rather than reset.
        assertEquals(10, game.getGameLogic().velocity, 0);
    }
}
