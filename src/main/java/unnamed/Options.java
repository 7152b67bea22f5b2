package unnamed;

//-----------------------------------------------------------
//Options: non-zero for each kind of object that the current map holds
public class Options
{
    /**
     * Static, so the values of one map stay until something sets them for the next.
     */
    public static int bullets;
    public static int bombs;
    public static int doors;
    public static int keys;
    public static int spikes;
    public static int blocks;
    public static int ladders;
    public static int ropes;
    public static int chests;
    public static int switches;
    public static int pickups;
    public static int items;
    public static int scores;
}
