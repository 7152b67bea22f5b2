package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

/** MicroEmulator headless, with its record store in memory, and a new game on the route map. */
class Host
{
    /**
     * The emulator is set up once per JVM; later tests only reset the game.
     */
    private static boolean ready;

    static void newGame() throws Exception
    {
        if(!ready)
        {
            // Headless keeps its emulator in a private field, read by reflection.
            Common emulator = (Common)field(new Headless(), "emulator");
            // --rms memory keeps the record store in memory, so saves are not written to disk.
            emulator.initParams(new ArrayList(Arrays.asList(new String[] {"--rms", "memory"})),
                new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
                J2SEDevice.class);
            ready = true;
        }
        // The classes keep their state in statics across tests, so each one a test can change is
        // reset here.
        Camera.newGame();
        Difficulty.mode = 0;
        RouteScreen.currentLine = 0;
        Game.routeDirty = false;
        // Drops key presses and a command left by the previous test.
        Game.input.poll();
        Game.input.takeCommand();
        GameState.paused = false;
        // A fresh route screen at station 0, as startApp makes it.
        Game.state = new RouteScreen(0);
    }

    static void unlockUpTo(int station)
    {
        for(int k = 0; k <= station; k++)
            Camera.stationLocked[k] = false;
    }

    /** Ticks until the current screen is built and has drawn its status. */
    static void build()
    {
        // Nine build ticks and one more to draw the status.
        for(int k = 0; k < 10; k++)
            Game.tick();
    }

    /** A press of a MIDP game action, then one tick; returns what the tick returned. */
    static boolean press(int action)
    {
        Game.input.keyPressed(action);
        // The press counts only in this tick, since the next poll clears it.
        return Game.tick();
    }

    /** The screen as the canvas paints it. */
    static Image screen()
    {
        // The canvas size BaseScreen draws for.
        Image image = Image.createImage(208, 176);
        Game.paint(image.getGraphics());
        return image;
    }

    static int pixel(Image image, int x, int y)
    {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Alpha is dropped, so colours compare as 0xRRGGBB.
        return rgb[0] & 0xFFFFFF;
    }

    /** The box {left, top, right, bottom} of the pixels that are not black, null if none. */
    static int[] ink(Image image, int x, int y, int w, int h)
    {
        // Background 0 is the black BaseScreen clears to.
        return ink(image, x, y, w, h, 0);
    }

    /** The box of the pixels that differ from the background colour, null if none. */
    static int[] ink(Image image, int x, int y, int w, int h, int background)
    {
        int[] box = null;
        // The box is inclusive: a single pixel at 5, 7 gives {5, 7, 5, 7}.
        for(int j = y; j < y + h; j++)
            for(int i = x; i < x + w; i++)
                if(pixel(image, i, j) != background)
                {
                    if(box == null)
                        box = new int[] {i, j, i, j};
                    box[0] = Math.min(box[0], i);
                    box[1] = Math.min(box[1], j);
                    box[2] = Math.max(box[2], i);
                    box[3] = Math.max(box[3], j);
                }
        return box;
    }

    static int[] pixels(Image image)
    {
        int[] rgb = new int[image.getWidth() * image.getHeight()];
        // Row by row with the width as scan length: pixel x, y is at y*width + x.
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return rgb;
    }

    static Graphics blank(Image image)
    {
        Graphics g = image.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        return g;
    }

    static Object field(Object owner, String name) throws Exception
    {
        // getDeclaredField looks only at the object's own class, not its superclasses.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static String[] labels(ListMenu menu) throws Exception
    {
        // The private itemLabels of the ListMenu.
        return (String[])field(menu, "itemLabels");
    }
}
