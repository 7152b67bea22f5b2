package unnamed;

import javax.microedition.lcdui.Canvas;

//-----------------------------------------------------------
//Input: the canvas' key presses as codes 14 UP, 15 LEFT, 16 RIGHT, 17 DOWN, 18 FIRE,
//and the command a screen hands to Game
public class Input
{
    /**
     * Indexed by key code; 19 entries reach code 18, and keyPressed sets none below 14.
     */
    private boolean[] down = new boolean[19];
    private boolean[] pressed = new boolean[19];
    private short command;

    /** Takes a MIDP game action. */
    public synchronized void keyPressed(int action)
    {
        // Other actions, and keys with no game action, are dropped.
        switch(action)
        {
        case Canvas.UP:    down[14] = true; break;
        case Canvas.LEFT:  down[15] = true; break;
        case Canvas.RIGHT: down[16] = true; break;
        case Canvas.DOWN:  down[17] = true; break;
        case Canvas.FIRE:  down[18] = true; break;
        }
    }

    /** Starts a tick: the keys that went down since the last tick count as pressed in it. */
    public synchronized void poll()
    {
        // The arrays are swapped, not copied; down is then cleared for the next tick. Only press
        // events are counted, so a key held down gives one press.
        boolean[] swap = pressed;
        pressed = down;
        down = swap;
        for(int k = 0; k < down.length; k++)
            down[k] = false;
    }

    public boolean isKeyPressed(int code)
    {
        // True only in the tick after the press.
        return pressed[code];
    }

    public void sendCommand(short command)
    {
        // A later send in the same tick replaces an earlier one.
        this.command = command;
    }

    /** The command sent in this tick, 0 for none; it is cleared. */
    public short takeCommand()
    {
        short c = command;
        // Cleared so that each command is acted on only once.
        command = 0;
        return c;
    }
}
