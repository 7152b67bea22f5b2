/*
 * Drives the game headless through Host. Each test starts a new game on the route map, calls
 * Game.tick directly, and checks the build stages, painted pixels, and how key presses and pausing
 * move the station or end the game.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import org.junit.Before;
import org.junit.Test;

public class GameTest
{
    @Before
    public void setUp() throws Exception
    {
        Host.newGame();
    }

    @Test
    public void theRouteMapIsBuiltInStagesThenShown()
    {
        RouteScreen screen = (RouteScreen)Game.state;
        // Each of these nine ticks runs one build stage, and the screen must still be unbuilt
        // before each one.
        for(int k = 0; k < 9; k++)
        {
            assertFalse(screen.built);
            Game.tick();
        }
        assertTrue(screen.built);
        assertEquals(20, screen.renderer.getLayerCount());
        assertNull(screen.menu);
        // The menu is expected only after one more tick beyond the build.
        Game.tick();
        assertNotNull(screen.menu);
        //the status bar at the top and the bottom panel
        assertEquals(0x304060, Host.pixel(Host.screen(), 100, 19));
        assertEquals(0x304060, Host.pixel(Host.screen(), 200, 170));
    }

    @Test
    public void downAtStationZeroEndsTheGame()
    {
        Host.build();
        assertTrue(Host.press(Canvas.RIGHT));
        // Game.tick returns false only for command 1, so this press must end the game.
        assertFalse(Host.press(Canvas.DOWN));
    }

    @Test
    public void aPressMovesOnceAndNotWhilePaused()
    {
        Host.unlockUpTo(2);
        Host.build();
        GameState.paused = true;
        // This tick's poll takes the press, so it cannot carry over and move the station after
        // unpausing.
        Host.press(Canvas.RIGHT);
        assertEquals(0, Camera.station);
        GameState.paused = false;
        Host.press(Canvas.RIGHT);
        Game.tick();
        assertEquals(1, Camera.station);
    }
}
