package unnamed;

import javax.microedition.lcdui.Graphics;

//-----------------------------------------------------------
//GameState: the screen that Game is running now. It is built in stages, then updated.
public abstract class GameState
{
    /** True while the canvas is hidden or the MIDlet is paused. */
    public static boolean paused;

    /** Set once the last build stage has run. */
    protected boolean built;
    /**
     * drawStatus runs only once per screen.
     */
    private boolean statusDrawn;

    /** One tick: a build stage until built, then drawStatus once and update every tick. */
    public void tick()
    {
        // The tick that finishes the build does not also update; drawStatus and update start on
        // the next tick.
        if(!built)
        {
            step();
            return;
        }
        if(!statusDrawn)
        {
            statusDrawn = true;
            drawStatus();
        }
        update();
    }

    /**
     * Called once per tick until it sets built, as setRenderer does.
     */
    public abstract void step();
    public abstract void drawStatus();
    public abstract void update();
    public abstract void hide();
    public abstract void draw(Graphics g);
}
