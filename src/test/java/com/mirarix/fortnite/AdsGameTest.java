/*
 * Plays AdsGame through menu, game, death screen and back with one mocked DesktopAds serving as
 * both ad interfaces, checking banner calls, the score-dependent interstitial and that no textures
 * or shaders outlive a round.
 */
package com.mirarix.fortnite;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.mirarix.fortnite.desktop.DesktopAds;
import com.mirarix.screen.DeathScreen;
import com.mirarix.screen.GameScreen;
import com.mirarix.screen.MenuScreen;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

public class AdsGameTest {
    /**
     * One mock for both constructor arguments, so its call counts cover calls made through either
     * interface.
     */
    private DesktopAds ads = mock(DesktopAds.class);
    private AdsGame game;

    @Before
    public void setUp() {
        Headless.start();
        game = new AdsGame(ads, ads);
        game.create();
    }

    @Test
    public void startOpensTheMenuWithTheBannerHidden() {
        assertTrue(game.getScreen() instanceof MenuScreen);
        verify(ads).hideBannerAd();
    }

    // plays a game through the menu, taps the lowest tile the given times, loses, and goes back with nothing left behind
    private void loseAfterTaps(int taps) {
        // Managed counts before the round, compared after it to catch undisposed textures and
        // shaders.
        int textures = Texture.getNumManagedTextures();
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        Headless.press(Headless.stage());
        assertTrue(game.getScreen() instanceof GameScreen);
        for (int tap = 0; tap < taps; tap++) {
            Headless.tapLowest(game);
        }
        assertEquals(taps, game.getGameLogic().getScore());
        // Renders frames with no taps until the death screen opens.
        Headless.renderUntil(game, DeathScreen.class);
        verify(ads).showBannerAd();
        game.render();
        Headless.press(Headless.stage());
        game.render();
        assertTrue(game.getScreen() instanceof MenuScreen);
        // Twice: once when the menu first opened in setUp and once on returning to it.
        verify(ads, times(2)).hideBannerAd();
        assertEquals(textures, Texture.getNumManagedTextures());
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
    }

    @Test
    public void aLostGameOfTwentyGoesBackToTheMenuWithNoInterstitial() {
        // Twenty taps is the highest score that returns without the interstitial; the next test
        // checks 21.
        loseAfterTaps(20);
        verify(ads, never()).showInterstitial2();
    }

    @Test
    public void aLostGameOverTwentyShowsTheInterstitialOnTheWayBack() {
        loseAfterTaps(21);
        verify(ads).showInterstitial2();
    }
}
