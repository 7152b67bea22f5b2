package unnamed;

//-----------------------------------------------------------
//Settings: the level being played and the number of maps
public class Settings
{
    /**
     * Static, so screens share these values without passing them around.
     */
    public static int level;
    public static int mapCount;
}
