package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//-----------------------------------------------------------
//GameFont: the game's text over the MIDP system font, in the style Game.painter sets
public class GameFont
{
    /**
     * Fetched on every call, so a Painter.setStyle change applies to the next measure or draw; a
     * width matches its drawn text only if the style stays the same between them.
     */
    private Font font()
    {
        return Font.getFont(Font.FACE_SYSTEM, Game.painter.style, Font.SIZE_SMALL);
    }

    public int height()
    {
        return font().getHeight();
    }

    public int width(String text)
    {
        return font().stringWidth(text);
    }

    public void draw(Graphics g, String text, int x, int y, int anchor)
    {
        g.setFont(font());
        g.drawString(text, x, y, anchor);
    }
}
