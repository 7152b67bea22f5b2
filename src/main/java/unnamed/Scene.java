package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

//-----------------------------------------------------------
//Scene: the sprites of a level at their map places, seen from a scroll origin
public class Scene
{
    private Vector sprites = new Vector();
    private int originX;
    private int originY;
    /** The clock that animates the sprites; it runs on by one each paint. */
    private int animTime;

    /** Returns the sprite's handle. */
    public int addSprite(Sprite sprite, int x, int y, int layer)
    {
        sprite.x = x;
        sprite.y = y;
        sprites.addElement(sprite);
        // The handle is the list index, 0 for the first sprite.
        return sprites.size() - 1;
    }

    public void setOrigin(int x, int y)
    {
        originX = x;
        originY = y;
    }

    public int getX()
    {
        return originX;
    }

    public int getY()
    {
        return originY;
    }

    /**
     * paint advances the clock by one after each paint.
     */
    public void setAnimTime(int t)
    {
        animTime = t;
    }

    /** Paints each sprite at its place less the origin. */
    public void paint(Graphics g)
    {
        for(int k = 0; k < sprites.size(); k++)
        {
            Sprite s = (Sprite)sprites.elementAt(k);
            // Scroll: a sprite at map x 120 with origin x 100 is drawn at 20.
            s.paint(g, s.x - originX, s.y - originY, animTime);
        }
        // After the loop, so every sprite in one paint shares the same clock value.
        animTime++;
    }
}
