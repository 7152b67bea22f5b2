/*
 * Tests the route map screen of a new game: which stations show a locked cover, the labels in the
 * screen's menu, and how the arrow keys and FIRE move between open stations, switch between line
 * maps at city and transfer stations, and start a level. getNodeBounds gives a node as x, y, width
 * and height, and the cursor is read through getOriginX(4) and getOriginY(4).
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.Test;

public class RouteScreenTest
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

    /** The colour at the centre of node n of layer l. */
    private static int nodeColour(Image image, int l, int n)
    {
        int[] b = screen().renderer.getNodeBounds(l, n);
        // Samples the centre pixel of the node's box.
        return Host.pixel(image, b[0] + b[2]/2, b[1] + b[3]/2);
    }

    /** Opens the route map from the menu at station, with stations up to unlocked open. */
    private static void openMap(int unlocked, int station)
    {
        // The station is set before the RouteScreen is created, so building the screen places the
        // cursor on it.
        Host.unlockUpTo(unlocked);
        Camera.station = station;
        Game.state = new RouteScreen(0);
        Host.build();
    }

    private static void assertCursorAt(int node)
    {
        int[] b = screen().renderer.getNodeBounds(0, node);
        // The cursor is anchored at the node's horizontal centre and at its bottom edge.
        assertEquals(b[0] + b[2]/2, screen().renderer.getOriginX(4));
        assertEquals(b[1] + b[3], screen().renderer.getOriginY(4));
    }

    @Test
    public void theMapCoversLockedStationsAndLabelsTheCurrentOne() throws Exception
    {
        Host.build();
        Image image = Host.screen();
        //station 0 is open, station 1 has a grey cover and a white one on its plate
        assertEquals(0x2060A0, nodeColour(image, 0, 0));
        assertEquals(0x7F7F7F, nodeColour(image, 0, 1));
        assertEquals(0xFFFFFF, nodeColour(image, 2, 1));
        //station 19 on the map of line 3 above
        assertEquals(0x7F7F7F, nodeColour(image, 6, 0));
        assertCursorAt(0);
        // The time label shows "--:--" when no best time is stored, and the trips label shows
        // "0/3".
        assertArrayEquals(new String[] {"Route map", "1 - 1", "--:--", "0/3", "0", "0", "0"},
                          Host.labels(screen().menu));
    }

    @Test
    public void aBestTimeShowsAsMinutesAndSeconds() throws Exception
    {
        Camera.times[0] = 125;
        Camera.tripsDone[0] = 2;
        Host.build();
        // 125 seconds is 2 minutes and 5 seconds, with the seconds padded to two digits; 2 trips
        // give "2/3".
        assertEquals("2:05", Host.labels(screen().menu)[2]);
        assertEquals("2/3", Host.labels(screen().menu)[3]);
    }

    @Test
    public void theArrowsMoveToAnOpenNeighbourOnly() throws Exception
    {
        Host.unlockUpTo(1);
        Host.build();
        Host.press(Canvas.RIGHT);
        assertEquals(1, Camera.station);
        assertCursorAt(1);
        assertEquals("1 - 2", Host.labels(screen().menu)[1]);
        //station 2 is locked, and nothing lies above station 1
        Host.press(Canvas.RIGHT);
        // Station 2 is still locked, and no node lies above station 1, so neither press moves the
        // cursor.
        Host.press(Canvas.UP);
        assertEquals(1, Camera.station);
        assertCursorAt(1);
    }

    @Test
    public void aCityStationShowsOnlyItsLine() throws Exception
    {
        openMap(8, 7);
        // UP from station 7 reaches the city station 8, which shows only its line number and an
        // empty time label; DOWN leads back to station 7, labelled "1 - 8".
        Host.press(Canvas.UP);
        assertEquals(8, Camera.station);
        String[] labels = Host.labels(screen().menu);
        assertEquals("1", labels[1]);
        assertEquals("", labels[2]);
        assertEquals(6, screen().renderer.getLayerFrame(11));
        Host.press(Canvas.DOWN);
        assertEquals("1 - 8", Host.labels(screen().menu)[1]);
    }

    @Test
    public void aTransferBuildsTheMapOfTheOtherLine() throws Exception
    {
        openMap(11, 10);
        RouteScreen before = screen();
        Host.press(Canvas.UP);
        assertNotSame(before, screen());
        assertEquals(2, RouteScreen.currentLine);
        assertFalse(Game.routeDirty);
        Host.build();
        assertEquals(11, Camera.station);
        assertCursorAt(0);
        assertEquals("2 - 1", Host.labels(screen().menu)[1]);
        Host.press(Canvas.DOWN);
        assertEquals(0, RouteScreen.currentLine);
        assertEquals(10, Camera.station);
    }

    @Test
    public void aSavedStationOnALaterLineOpensTheMapOfItsLine() throws Exception
    {
        openMap(20, 20);
        assertEquals(3, RouteScreen.currentLine);
        assertCursorAt(1);
        assertEquals("3 - 2", Host.labels(screen().menu)[1]);
    }

    @Test
    public void fireStartsTheLevelOfTheChosenStation()
    {
        Host.unlockUpTo(1);
        Host.build();
        Host.press(Canvas.RIGHT);
        Host.press(Canvas.FIRE);
        assertEquals(1, Camera.station);
        assertTrue(Game.state instanceof LevelScreen);
    }
}
