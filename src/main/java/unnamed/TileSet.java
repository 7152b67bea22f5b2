package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.lcdui.Image;

//-----------------------------------------------------------
//TileSet: a bank of pictures loaded from a pair of resources, a descriptor /res/<desc>
//and an image /res/<img>.png. A descriptor line "p" starts a picture and a line of numbers
//adds a frame to it (a "p" line may carry the first): image x, y, w, h, pivot x, y, then
//x, y, w, h, value for each region, relative to the pivot. Lines starting with # are notes.
public class TileSet
{
    /** The pictures stored by nextFrame. */
    public static Picture[][] layers = new Picture[8][];
    /** The banks stored by allocateBank. */
    public static TileSet[] banks = new TileSet[8];

    /**
     * The bank of the last loadBank, which nextFrame and allocateBank store.
     */
    private static TileSet loaded;
    private static Image lastImage;

    private Picture[] pictures;

    public Picture picture(int i)
    {
        return pictures[i];
    }

    /** Loads a pair; with img -1 the image of the load before is kept. */
    public static TileSet load(int desc, int img)
    {
        if(img != -1)
        {
            try
            {
                lastImage = Image.createImage(open(img + ".png"));
            }
            catch(IOException e)
            {
                throw new RuntimeException("cannot read resource " + img);
            }
        }
        Vector pics = new Vector();
        Vector lines = lines(String.valueOf(desc));
        for(int k = 0; k < lines.size(); k++)
        {
            String line = (String)lines.elementAt(k);
            // The line is also read for numbers below, so a "p" line can carry the picture's first
            // frame.
            if(line.startsWith("p"))
                pics.addElement(new Vector());
            int[] frame = numbers(line);
            // Lines without numbers add no frame. A number line before any "p" line has no
            // picture, and lastElement throws NoSuchElementException.
            if(frame.length > 0)
                ((Vector)pics.lastElement()).addElement(frame);
        }
        TileSet bank = new TileSet();
        bank.pictures = new Picture[pics.size()];
        for(int k = 0; k < pics.size(); k++)
        {
            Vector frames = (Vector)pics.elementAt(k);
            int[][] f = new int[frames.size()][];
            frames.copyInto(f);
            // All pictures of one bank share one image.
            bank.pictures[k] = new Picture(lastImage, f);
        }
        return bank;
    }

    public static void loadBank(int desc, int img)
    {
        loaded = load(desc, img);
    }

    /** Stores the loaded pictures in layers and returns their index. */
    public static int nextFrame()
    {
        int i = 0;
        // Takes the first free slot, so slots emptied by freeBank are reused before the array
        // grows.
        while(i < layers.length && layers[i] != null)
            i++;
        if(i == layers.length)
        {
            // Doubles when full: with all 8 slots taken it becomes 16 and the new index is 8.
            Picture[][] more = new Picture[i*2][];
            System.arraycopy(layers, 0, more, 0, i);
            layers = more;
        }
        // The same array as the loaded bank holds, not a copy.
        layers[i] = loaded.pictures;
        return i;
    }

    /** Stores the loaded bank in banks and returns its index. */
    public static int allocateBank()
    {
        int i = 0;
        // Same slot search and growth as nextFrame, on its own array.
        while(i < banks.length && banks[i] != null)
            i++;
        if(i == banks.length)
        {
            TileSet[] more = new TileSet[i*2];
            System.arraycopy(banks, 0, more, 0, i);
            banks = more;
        }
        banks[i] = loaded;
        return i;
    }

    /**
     * The two indexes are freed together but need not be equal.
     */
    public static void freeBank(int frameIndex, int bankIndex)
    {
        layers[frameIndex] = null;
        banks[bankIndex] = null;
    }

    private static InputStream open(String name)
    {
        InputStream in = TileSet.class.getResourceAsStream("/res/" + name);
        if(in == null)
            throw new RuntimeException("missing resource " + name);
        return in;
    }

    /** The lines of the text resource /res/name, less blank ones and notes. */
    static Vector lines(String name)
    {
        InputStream in = open(name);
        StringBuffer text = new StringBuffer();
        try
        {
            // Each byte becomes one char, so only single-byte text such as ASCII reads as written.
            for(int c = in.read(); c != -1; c = in.read())
                text.append((char)c);
            in.close();
        }
        catch(IOException e)
        {
            throw new RuntimeException("cannot read resource " + name);
        }
        String all = text.toString();
        Vector lines = new Vector();
        int start = 0;
        while(start < all.length())
        {
            int end = all.indexOf('\n', start);
            if(end < 0)
                end = all.length();
            // trim also drops the carriage return of CR LF line ends.
            String line = all.substring(start, end).trim();
            if(line.length() > 0 && !line.startsWith("#"))
                lines.addElement(line);
            start = end + 1;
        }
        return lines;
    }

    /** The whole numbers of a line, its words skipped. */
    static int[] numbers(String line)
    {
        Vector found = new Vector();
        int start = 0;
        while(start < line.length())
        {
            // Several spaces give empty words, which the length check skips.
            int end = line.indexOf(' ', start);
            if(end < 0)
                end = line.length();
            String word = line.substring(start, end);
            // A word counts as a number when its last char is a digit, so "p" is skipped and "-4"
            // is kept; such a word must be a whole integer or parseInt throws
            // NumberFormatException.
            if(word.length() > 0 && Character.isDigit(word.charAt(word.length() - 1)))
                found.addElement(word);
            start = end + 1;
        }
        int[] n = new int[found.size()];
        for(int k = 0; k < n.length; k++)
            n[k] = Integer.parseInt((String)found.elementAt(k));
        return n;
    }
}
