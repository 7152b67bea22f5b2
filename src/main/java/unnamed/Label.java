package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

//-----------------------------------------------------------
//Label: text broken into lines that fit a width
public class Label extends Widget
{
    private Vector lines = new Vector();
    private GameFont font;

    public Label(BaseScreen source)
    {
        this.source = source;
    }

    /** Breaks the text at spaces so that no line is wider than width, where a word allows it. */
    public void setText(GameFont font, String text, int width)
    {
        this.font = font;
        lines.removeAllElements();
        String line = "";
        int start = 0;
        // <= so the word after the last space is still read. Empty text gives one empty line.
        while(start <= text.length())
        {
            int end = text.indexOf(' ', start);
            if(end < 0)
                end = text.length();
            String word = text.substring(start, end);
            // Two spaces in a row give an empty word, which adds a space to the line.
            String longer = line.length() == 0 ? word : line + " " + word;
            // The first word of a line always stays, so a word wider than width overflows its
            // line. E.g. if "ab cd" fits but "ab cd ef" does not, the lines are "ab cd" and "ef".
            if(line.length() > 0 && font.width(longer) > width)
            {
                lines.addElement(line);
                longer = word;
            }
            line = longer;
            start = end + 1;
        }
        lines.addElement(line);
    }

    public int lineCount()
    {
        return lines.size();
    }

    public int lineHeight()
    {
        return font.height();
    }

    /** Draws the lines top-down from x, y; anchor gives the horizontal placement. */
    public void paint(Graphics g, int x, int y, int anchor)
    {
        for(int k = 0; k < lines.size(); k++)
            font.draw(g, (String)lines.elementAt(k), x, y + k*lineHeight(), anchor | Graphics.TOP);
    }
}
