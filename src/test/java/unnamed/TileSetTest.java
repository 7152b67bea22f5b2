/*
 * Tests TileSet and the Picture frames it loads: painting a frame at its pivot, frame regions and
 * their count, a load without an image reusing the image loaded before, reuse of freed frame and
 * bank slots, and the error raised for an absent resource id.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.Test;

public class TileSetTest
{
    @Before
    public void setUp() throws Exception
    {
        Host.newGame();
    }

    @Test
    public void aFramePaintsAtItsPivotAndGivesItsRegions()
    {
        //the cursor: 8 by 6, pivot at its top centre
        Image image = Image.createImage(20, 20);
        TileSet.load(18446, 18438).picture(0).paint(Host.blank(image), 10, 10, 0);
        // An 8 by 6 frame with its pivot at the top centre, painted at 10, 10, covers x 6 to 13
        // and y 10 to 15.
        assertArrayEquals(new int[] {6, 10, 13, 15}, Host.ink(image, 0, 0, 20, 20));

        int[] region = new int[5];
        Picture panel = TileSet.load(6148, 6144).picture(0);
        panel.getFrame(7, region, 1);
        assertArrayEquals(new int[] {-30, -18, 16, 16, 0}, region);
        assertEquals(3, panel.regionCount(7));
    }

    @Test
    public void withoutAnImageABankKeepsTheImageLoadedBefore()
    {
        Image image = Image.createImage(16, 16);
        TileSet.load(6149, 6145);
        // Image id -1 keeps the image from the previous load, whose pixel is 0x806020; loading
        // with image 1026 replaces it, giving magenta.
        TileSet.load(1041, -1).picture(0).paint(Host.blank(image), 0, 0, 0);
        assertEquals(0x806020, Host.pixel(image, 0, 0));
        TileSet.load(1041, 1026).picture(0).paint(image.getGraphics(), 0, 0, 0);
        assertEquals(0xFF00FF, Host.pixel(image, 0, 0));
    }

    @Test
    public void freedSlotsAreTakenAgain()
    {
        TileSet.loadBank(1047, 1032);
        int frame = TileSet.nextFrame();
        int bank = TileSet.allocateBank();
        // The new bank's picture 1 is the same object as the one held in the frame's layer slot.
        assertSame(TileSet.banks[bank].picture(1), TileSet.layers[frame][1]);
        TileSet.freeBank(frame, bank);
        assertNull(TileSet.banks[bank]);
        TileSet.loadBank(3079, 3073);
        // After freeBank, the next load takes the same frame and bank slots again.
        assertEquals(frame, TileSet.nextFrame());
        assertEquals(bank, TileSet.allocateBank());
    }

    @Test
    public void aMissingResourceNamesItsId()
    {
        try
        {
            TileSet.load(4242, -1);
            fail();
        }
        catch(RuntimeException e)
        {
            assertEquals("missing resource 4242", e.getMessage());
        }
    }
}
