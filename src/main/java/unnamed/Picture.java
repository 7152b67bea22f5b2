package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//-----------------------------------------------------------
//Picture: frames of an image; each frame is an image rectangle, a pivot and regions
public class Picture
{
    private Image image;
    /** Per frame: image x, y, w, h, pivot x, y, then x, y, w, h, value for each region. */
    private int[][] frames;

    public Picture(Image image, int[][] frames)
    {
        this.image = image;
        this.frames = frames;
    }

    /** Draws frame f with its pivot at x, y. */
    public void paint(Graphics g, int x, int y, int f)
    {
        int[] fr = frames[f];
        // A frame of zero width or height draws nothing, while its regions can still be read.
        if(fr[2] > 0 && fr[3] > 0)
            g.drawRegion(image, fr[0], fr[1], fr[2], fr[3], 0, x - fr[4], y - fr[5], Graphics.TOP | Graphics.LEFT);
    }

    public int frameWidth(int f)
    {
        return frames[f][2];
    }

    public int frameHeight(int f)
    {
        return frames[f][3];
    }

    public int frameCount()
    {
        return frames.length;
    }

    public int regionCount(int f)
    {
        // Six header ints, then five per region: a frame of 16 ints has 2 regions, and leftover
        // ints are dropped.
        return (frames[f].length - 6) / 5;
    }

    /** Region r of frame f: x, y, w, h, value into out. */
    public void getFrame(int f, int[] out, int r)
    {
        // The region stays relative to the pivot, as in the descriptor.
        System.arraycopy(frames[f], 6 + r*5, out, 0, 5);
    }
}
