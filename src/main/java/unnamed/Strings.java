package unnamed;

import java.util.Vector;

//-----------------------------------------------------------
//Strings: the game's string table, lines "index text" of the resource /res/strings
public class Strings
{
    private Vector lines = TileSet.lines("strings");

    public String get(int i)
    {
        // The trailing space keeps 1 from matching the lines of 10, 11 and so on.
        String key = i + " ";
        for(int k = 0; k < lines.size(); k++)
        {
            String line = (String)lines.elementAt(k);
            if(line.startsWith(key))
                return line.substring(key.length());
        }
        // A missing index is an error, not an empty string.
        throw new RuntimeException("no string " + i);
    }
}
