package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

//-----------------------------------------------------------
//Game: the MIDlet, its canvas and the loop that ticks and paints the current screen
public class Game extends MIDlet implements Runnable
{
    public static Painter painter = new Painter();
    public static GameFont font = new GameFont();
    public static Status status = new Status();
    public static Camera camera = new Camera();
    public static TileSet tiles;
    /**
     * Replaced only inside tick, which paint shares a lock with.
     */
    public static GameState state;
    /** Set by RouteScreen.restart: the route map is built again on the current line. */
    public static boolean routeDirty;
    public static Input input = new Input();

    private Canvas canvas;
    private boolean running;

    protected void startApp()
    {
        // Cleared on every start, including a resume after pauseApp.
        GameState.paused = false;
        // startApp runs again on each resume; the canvas and the loop thread are made only once.
        if(canvas != null)
            return;
        status.load();
        state = new RouteScreen(0);
        canvas = new Canvas()
        {
            protected void paint(Graphics g)
            {
                Game.paint(g);
            }
            protected void keyPressed(int keyCode)
            {
                // Keys arrive as game actions, so the device's keypad layout does not matter.
                input.keyPressed(getGameAction(keyCode));
            }
            protected void hideNotify()
            {
                GameState.paused = true;
            }
            protected void showNotify()
            {
                GameState.paused = false;
            }
        };
        canvas.setFullScreenMode(true);
        Display.getDisplay(this).setCurrent(canvas);
        running = true;
        new Thread(this).start();
    }

    protected void pauseApp()
    {
        GameState.paused = true;
    }

    protected void destroyApp(boolean unconditional)
    {
        running = false;
    }

    public void run()
    {
        while(running)
        {
            // A false tick ends the MIDlet from the loop thread.
            if(!tick())
            {
                running = false;
                notifyDestroyed();
                return;
            }
            canvas.repaint();
            // Waits until the paint is done, so each tick is painted before the next one runs.
            canvas.serviceRepaints();
            try
            {
                // At most about 16 ticks a second, fewer by the time tick and paint take.
                Thread.sleep(60);
            }
            catch(InterruptedException e)
            {
            }
        }
    }

    /**
     * Ticks the current screen, then acts on the command it sent. Returns false when the game
     * ends.
     */
    static synchronized boolean tick()
    {
        // Input first, so the screen sees only the keys pressed before this tick.
        input.poll();
        state.tick();
        // Taken after the screen's tick, so a command sent in it is acted on in the same tick.
        int command = input.takeCommand();
        if(routeDirty)
        {
            routeDirty = false;
            // Comes before the level check, so a command 11 from the same tick still starts a
            // level.
            state = new RouteScreen();
        }
        //a station was chosen: start its level
        if(command == 11)
        {
            // The old screen releases its menu handles before it is dropped.
            state.hide();
            state = new LevelScreen();
        }
        //leave the map: there is no main menu, so the game ends
        return command != 1;
    }

    static synchronized void paint(Graphics g)
    {
        state.draw(g);
    }
}
