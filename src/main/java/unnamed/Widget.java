package unnamed;

//-----------------------------------------------------------
//Widget: a part of a screen
public class Widget
{
    /** The screen it belongs to. */
    public BaseScreen source;
    /**
     * BaseScreen.setMenu sets it for a menu; Label leaves it false.
     */
    public boolean active;
}
