package unnamed;

//-----------------------------------------------------------
//Camera: the player's progress over the 29 stations
public class Camera
{
    /**
     * Indexed by station, 0 to 28.
     */
    public static boolean[] stationLocked = new boolean[29];
    /** Best time of each station in seconds, -1 for none. */
    public static int[] times = new int[29];
    public static int[] tripsDone = new int[29];
    /** The chosen station. */
    public static int station;
    /** A level was cleared: the station screen unlocks the next station. */
    public static boolean unlockPending;
    /**
     * These three are saved and restored by Status with the rest of the progress.
     */
    public static int valueA;
    public static int valueB;
    public static int valueC;

    /**
     * The class starts from a new game, so Status.load only overwrites what a save holds.
     */
    static
    {
        newGame();
    }

    /** A new game: only station 0 is unlocked. */
    static void newGame()
    {
        for(int k = 0; k < 29; k++)
        {
            stationLocked[k] = k != 0;
            times[k] = -1;
            tripsDone[k] = 0;
        }
        station = 0;
        unlockPending = false;
        valueA = 0;
        valueB = 0;
        valueC = 0;
    }
}
