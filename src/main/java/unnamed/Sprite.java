package unnamed;

import javax.microedition.lcdui.Graphics;

//-----------------------------------------------------------
//Sprite: one picture of a bank, its frames shown by the scene's clock
public class Sprite
{
    private TileSet image;
    private int frame;
    private int refX;
    private int refY;
    /** Its place in the scene. */
    int x;
    int y;

    public void setImage(TileSet image)
    {
        this.image = image;
    }

    /** The picture of the bank that it shows. */
    public void setFrame(int frame)
    {
        this.frame = frame;
    }

    public void setRefX(int refX)
    {
        this.refX = refX;
    }

    public void setRefY(int refY)
    {
        this.refY = refY;
    }

    /** Paints it with its reference point at x, y, in the frame of the clock time. */
    void paint(Graphics g, int x, int y, int time)
    {
        Picture p = image.picture(frame);
        // The reference point is subtracted before the frame's own pivot. The clock picks the
        // frame modulo the frame count: time 7 with 3 frames shows frame 1.
        p.paint(g, x - refX, y - refY, time % p.frameCount());
    }
}
