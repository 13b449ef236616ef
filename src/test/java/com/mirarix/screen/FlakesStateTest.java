/*
 * Checks update at half a second a frame and speed 80: a flake at y 100 falls 40 to 60, and one at
 * y 1 passes -SIZE and wraps to the world height.
 */
package com.mirarix.screen;

import com.mirarix.fortnite.Headless;
import com.mirarix.fortnite.MiraRix;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.when;

public class FlakesStateTest {
    @Test
    public void flakesFallAtTheirSpeedAndComeBackAtTheTop() {
        Headless.start();
        when(Headless.graphics.getDeltaTime()).thenReturn(0.5f);
        FlakesState flakes = new FlakesState();
        flakes.flakes[0].set(10, 100);
        flakes.flakes[1].set(20, 1);
        flakes.update(80);
        assertEquals(60, flakes.flakes[0].y, 0.001f);
        assertEquals(MiraRix.WORLD_HEIGHT, flakes.flakes[1].y, 0);
    }
}
