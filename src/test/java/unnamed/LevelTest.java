/*
 * Tests the level screen that a new game opens. setUp builds the route screen, presses FIRE on the
 * first station and ticks twice, so each test starts on a LevelScreen whose map objects are held
 * in WorldView's static arrays. The tests check the starting object state and the drawn pixels,
 * how the view scrolls as the active cell moves, leaving the level with FIRE, and the state that
 * rebuild restores.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.Test;

public class LevelTest
{
    @Before
    public void setUp() throws Exception
    {
        Host.newGame();
        Host.build();
        Host.press(Canvas.FIRE);
        Game.tick();
        Game.tick();
    }

    @Test
    public void theChosenStationOpensItsWorldWithItsObjectsPlaced()
    {
        assertTrue(Game.state instanceof LevelScreen);
        assertEquals(2, Options.bombs);
        assertEquals(-1, WorldView.doorState[0]);
        assertEquals(-1, WorldView.ropeLink[0]);
        assertFalse(WorldView.bulletUsed[0]);
        assertTrue(WorldView.bombUsed[0] && WorldView.bombUsed[1]);
        assertTrue(WorldView.spikeActive[0]);
        assertFalse(WorldView.spikeActive[1] || WorldView.spikeActive[2]);
        assertTrue(WorldView.switchOn[0] && WorldView.switchOn[2]);
        assertFalse(WorldView.switchOn[1]);
        assertArrayEquals(new int[] {1, 2, 0}, WorldView.pickupGroup);
        assertTrue(WorldView.chestOpen[0]);
        assertFalse(WorldView.chestOpen[1]);

        //the view of 176 by 144 is centred; a used bomb at 104, 40 and the active cell 2, 2
        Image image = Host.screen();
        // The 176 by 144 view is centred on the 208 by 176 screen, so it is offset by (208-176)/2
        // = 16 and (176-144)/2 = 16; map point 107, 43 inside the bomb lands at screen 123, 59.
        assertEquals(0xC04040, Host.pixel(image, 16 + 104 + 3, 16 + 40 + 3));
        // The magenta pixel marks the active cell; cell 2, 2 starts at map 32, 32.
        assertEquals(0xFF00FF, Host.pixel(image, 16 + 32, 16 + 32));
    }

    @Test
    public void theViewFollowsTheActiveCellAndStopsAtTheMapsEdges()
    {
        for(int k = 0; k < 10; k++)
            Host.press(Canvas.RIGHT);
        assertEquals(12, WorldView.activeCol);
        // The scroll centres the cell: column 12 starts at 192, its centre is 200, and 200 - 88
        // (half the view) = 112 = 12*16 - 80; row 2's centre 40 - 72 is negative, so scrollY
        // clamps to 0.
        assertEquals(12*16 - 80, WorldView.scrollX);
        assertEquals(0, WorldView.scrollY);
        for(int k = 0; k < 20; k++)
        {
            Host.press(Canvas.RIGHT);
            Host.press(Canvas.DOWN);
        }
        // Movement stops at the last column and row (mapWidth-1, mapHeight-1), which implies a 24
        // by 20 map. The scroll clamps at map size minus view size: 384-176 = 208 and 320-144 =
        // 176.
        assertEquals(23, WorldView.activeCol);
        assertEquals(19, WorldView.activeRow);
        assertEquals(24*16 - 176, WorldView.scrollX);
        assertEquals(20*16 - 144, WorldView.scrollY);
        assertEquals(0xFF00FF, Host.pixel(Host.screen(), 16 + 23*16 - 208, 16 + 19*16 - 176));

        Host.press(Canvas.FIRE);
        assertTrue(Game.state instanceof RouteScreen);
        assertTrue(Camera.unlockPending);
        assertNull(WorldView.scene);
    }

    @Test
    public void aRebuildRestoresTheStartStateAndFollowsTheMode()
    {
        WorldView.chestOpen[1] = true;
        WorldView world = new WorldView();
        // Both calls pass 1; the test expects bomb 0 used after the first call, and unused once
        // Difficulty.mode has also been set to 1.
        world.rebuild(1);
        assertFalse(WorldView.chestOpen[1]);
        assertTrue(WorldView.bombUsed[0]);
        Difficulty.mode = 1;
        world.rebuild(Difficulty.mode);
        assertFalse(WorldView.bombUsed[0]);
    }
}
