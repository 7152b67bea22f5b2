package unnamed;

//-----------------------------------------------------------
//Difficulty: the mode the levels are played in
public class Difficulty
{
    /**
     * Host.newGame sets it back to 0 before each test.
     */
    public static int mode;
}
