/*
 * Checks GameLogic alone on the headless backend: rows scroll by velocity and stay one per
 * column-aligned slot, a touch beside a tile scores nothing, and a forced loss scrolls the lowest
 * tile back, holds it 60 updates, then ends.
 */
package com.mirarix.fortnite;

import com.badlogic.gdx.math.Rectangle;
import com.mirarix.screen.MainGameScreen;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

public class GameLogicTest {
    private static final float ROW = MiraRix.WORLD_HEIGHT / 4f;
    private MiraRix game;
    private GameLogic logic;

    @Before
    public void setUp() {
        Headless.start();
        game = new MiraRix(mock(AdHandler.class));
        game.loadAssets();
        logic = new GameLogic(game);
    }

    @Test
    public void rowsOfOneTileInFourColumnsKeepTheScreenFilledLowestFirst() {
        for (int update = 0; update < 30; update++) {
            float lowest = logic.getTiles().get(0).y;
            logic.update();
            assertEquals(lowest - logic.velocity, logic.getTiles().get(0).y, 0.01f);
            List<Rectangle> tiles = logic.getTiles();
            // The highest tile never sinks below the top row slot, so the screen stays filled.
            assertTrue(tiles.get(tiles.size() - 1).y >= MiraRix.WORLD_HEIGHT - ROW);
            for (int i = 0; i < tiles.size(); i++) {
                assertEquals(0, tiles.get(i).x % (MiraRix.WORLD_WIDTH / 4f), 0);
                if (i > 0) {
                    assertEquals(ROW, tiles.get(i).y - tiles.get(i - 1).y, 0.01f);
                }
            }
        }
    }

    @Test
    public void aTouchBesideTheLowestTileDoesNotScore() {
        game.setScreen(new MainGameScreen(game, mock(AdHandler.class)));
        Rectangle lowest = game.getGameLogic().getTiles().get(0);
        // Half the world width to the right, wrapped: a tile in column 0 gives a touch in column
        // 2, column 3 gives column 1.
        float beside = (lowest.x + MiraRix.WORLD_WIDTH / 2f) % MiraRix.WORLD_WIDTH;
        Headless.touch(game, beside, lowest.y + lowest.height / 4);
        assertEquals(0, game.getGameLogic().getScore());
        assertEquals(lowest, game.getGameLogic().getTiles().get(0));
    }

    @Test
    public void aMissScrollsTheTileBackIntoViewShowsItThenEnds() {
        // Runs until the lowest tile is wholly below the screen, its top at or under 0.
        while (logic.getTiles().get(0).y + ROW > 0) {
            logic.update();
        }
        // Sets the stage directly, as nothing in GameLogic detects the miss.
        logic.setLossStage(1);
        while (logic.lossStage == 1) {
            logic.update();
        }
        float y = logic.getTiles().get(0).y;
        assertTrue(y >= 0 && y < logic.velocity);
        int updates = 0;
        while (logic.lossStage == 2) {
            logic.update();
            updates++;
        }
        assertEquals(3, logic.lossStage);
        assertEquals(60, updates);
        // The tile stays still while it is shown.
        assertEquals(y, logic.getTiles().get(0).y, 0);
    }
}
