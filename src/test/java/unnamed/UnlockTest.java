/*
 * Tests how stations unlock after a level is cleared. clearLevelAt sets Camera.unlockPending and
 * builds a new RouteScreen, as leaving a cleared level does, and that build clears the flag and
 * uncovers stations. Also checked are the keys being held while the unlock mark plays, the rules
 * at city and transfer stations, and saving progress to the "progress" record store and reading it
 * back.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;
import org.junit.Before;
import org.junit.Test;

public class UnlockTest
{
    @Before
    public void setUp() throws Exception
    {
        Host.newGame();
    }

    private static RouteScreen screen()
    {
        return (RouteScreen)Game.state;
    }

    /** A cleared level at the station: the station screen comes back and is built. */
    private static void clearLevelAt(int station)
    {
        Camera.station = station;
        Camera.unlockPending = true;
        Game.state = new RouteScreen();
        Host.build();
    }

    @Test
    public void aClearedLevelUncoversTheNextStationAndHoldsTheKeysWhileItsMarkPlays() throws Exception
    {
        Host.build();
        Host.press(Canvas.FIRE);
        Host.build();
        Host.press(Canvas.FIRE);
        // The first FIRE starts the level and the second clears it; the flag stays set until the
        // route screen is built.
        assertTrue(Camera.unlockPending);
        Host.build();
        assertFalse(Camera.unlockPending);
        assertFalse(Camera.stationLocked[1]);
        assertTrue(Camera.stationLocked[2]);
        int[] b = screen().renderer.getNodeBounds(0, 1);
        assertFalse(0x7F7F7F == Host.pixel(Host.screen(), b[0], b[1]));
        // The unlock mark, at index 5, is centred on station 1's node and starts at frame 0.
        assertEquals(b[0] + b[2]/2, screen().renderer.getOriginX(5));
        assertEquals(0, screen().renderer.getLayerFrame(5));

        // The keys are ignored while the mark plays; after eight ticks the mark is at frame 1 and
        // RIGHT moves again.
        Host.press(Canvas.RIGHT);
        assertEquals(0, Camera.station);
        for(int k = 0; k < 8; k++)
            Game.tick();
        assertEquals(1, screen().renderer.getLayerFrame(5));
        Host.press(Canvas.RIGHT);
        assertEquals(1, Camera.station);
    }

    @Test
    public void theStationBeforeACityUnlocksTheCityAndTheOneAfter()
    {
        Host.unlockUpTo(7);
        // Clearing station 7 opens both city station 8 and station 9, while station 10 stays
        // locked.
        clearLevelAt(7);
        assertFalse(Camera.stationLocked[8]);
        assertFalse(Camera.stationLocked[9]);
        assertTrue(Camera.stationLocked[10]);
    }

    @Test
    public void aTransferStationGetsItsMarkBack()
    {
        Host.unlockUpTo(10);
        Game.state = new RouteScreen(0);
        Host.build();
        // Before station 10 is cleared, index 18 shows frame 4; clearing it opens station 11 and
        // returns the frame to 0.
        assertEquals(4, screen().renderer.getLayerFrame(18));
        clearLevelAt(10);
        assertFalse(Camera.stationLocked[11]);
        assertEquals(0, screen().renderer.getLayerFrame(18));
    }

    @Test
    public void theProgressIsSavedAndReadBack() throws Exception
    {
        Host.unlockUpTo(2);
        clearLevelAt(2);
        // newGame resets the progress in memory, so only load can restore the cleared station and
        // the open station 3.
        Camera.newGame();
        Game.status.load();
        assertFalse(Camera.stationLocked[3]);
        assertTrue(Camera.stationLocked[4]);
        assertEquals(2, Camera.station);

        // With the store deleted, load leaves the new-game state, in which station 1 is locked.
        RecordStore.deleteRecordStore("progress");
        Camera.newGame();
        Game.status.load();
        assertTrue(Camera.stationLocked[1]);
    }
}
