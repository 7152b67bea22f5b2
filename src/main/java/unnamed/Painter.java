package unnamed;

//-----------------------------------------------------------
//Painter: the style of the text drawn next, a MIDP font style (0 plain, 2 italic for counters)
public class Painter
{
    /**
     * Read by GameFont each time it measures or draws text.
     */
    int style;

    public void setStyle(int style)
    {
        this.style = style;
    }
}
