package unnamed;

import javax.microedition.lcdui.Graphics;

//-----------------------------------------------------------
//BaseScreen: a screen drawn by a Renderer, with an optional menu on top
public abstract class BaseScreen extends GameState
{
    /**
     * Shared by every screen; the string table is read from its resource once, when the class is
     * first used.
     */
    protected static Strings strings = new Strings();

    /** Build stage, 0 at first. */
    protected int state;
    protected Renderer renderer;
    protected int[] bounds = new int[5];
    protected ListMenu menu;
    protected Input input = Game.input;

    /** Ends the build. */
    public void setRenderer(Renderer renderer)
    {
        this.renderer = renderer;
        // Until this runs, draw paints nothing and GameState.tick keeps calling step instead of
        // update.
        built = true;
    }

    public void setMenu(ListMenu menu)
    {
        this.menu = menu;
        menu.source = this;
        menu.active = true;
    }

    public void update()
    {
        renderer.tick();
    }

    /** Ends this screen; Game puts the next one in its place. */
    public void restart()
    {
        hide();
    }

    public void drawStatus()
    {
    }

    public void paint(Graphics g)
    {
    }

    public void hide()
    {
        if(menu != null)
            menu.releaseHandles();
    }

    public void resetClip(Graphics g)
    {
        // The full screen the game draws for; a clip left by an earlier paint would otherwise cut
        // the background fill.
        g.setClip(0, 0, 208, 176);
    }

    public void draw(Graphics g)
    {
        // Nothing is drawn during the build stages, while renderer may not be set yet.
        if(!built)
            return;
        // Drawn back to front: black background, layers and covers, the menu, then the subclass
        // paint on top.
        resetClip(g);
        g.setColor(0);
        g.fillRect(0, 0, 208, 176);
        renderer.paint(g);
        if(menu != null)
            menu.paintMenu(g);
        paint(g);
    }
}
