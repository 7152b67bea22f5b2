/*
 * Tests ListMenu attached to the screen of a new game, by painting it into a blank 208 by 176
 * image and measuring where ink lands. Host.ink gives the box of drawn pixels as left, top, right
 * and bottom, optionally limited to one colour, or null when nothing matches; middle() turns that
 * box into a centre. The tests cover item placement and styles, a picture dialog and its tile
 * bank, line scrolling of a long title, word wrapping in Label, and the window that follows the
 * option focus.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.Test;

public class ListMenuTest
{
    private ListMenu menu;
    private Image image = Image.createImage(208, 176);

    @Before
    public void setUp() throws Exception
    {
        Host.newGame();
        menu = new ListMenu();
        ((BaseScreen)Game.state).setMenu(menu);
    }

    private void paint()
    {
        menu.paintMenu(Host.blank(image));
    }

    private static int middle(int[] box, int axis)
    {
        // axis 0 averages left and right, axis 1 averages top and bottom; for example, left 90 and
        // right 110 give 100.
        return (box[axis] + box[axis + 2]) / 2;
    }

    @Test
    public void itemsAreCentredInTheirSizeAndDrawnInTheirStyle()
    {
        menu.allocItems(3);
        menu.addItem("Go", 10, 0);
        menu.addItemWithWidth("Go", 0, 30, 200);
        menu.addItemWithSize("Go", 0, 60, 200, 60);
        paint();
        // A plain item is drawn from its x, so its ink starts within 3 pixels of 10.
        assertTrue(Host.ink(image, 0, 0, 208, 30)[0] - 10 < 3);
        // With a width of 200 from x 0, the text is centred at 0 + 200/2 = 100.
        assertTrue(Math.abs(middle(Host.ink(image, 0, 30, 208, 30), 0) - 100) <= 2);
        // A 200 by 60 box at y 60 centres the text vertically at 60 + 60/2 = 90.
        assertTrue(Math.abs(middle(Host.ink(image, 0, 60, 208, 60), 1) - 90) <= 3);

        int[] plain = Host.pixels(image);
        menu.setItemStyle(2, 2);
        paint();
        // Only a change is checked: style 2 must paint different pixels from the default style.
        assertFalse(java.util.Arrays.equals(plain, Host.pixels(image)));

        menu.setItemPosition(0, "Go", 150, 0);
        menu.setItemHeight(1, "Go", 0, 120, 100, 40);
        paint();
        assertTrue(Host.ink(image, 0, 0, 208, 30)[0] >= 150);
        int[] moved = Host.ink(image, 0, 120, 208, 56);
        // The moved box is 0, 120, 100, 40, so its centre is 50, 120 + 40/2 = 140.
        assertTrue(Math.abs(middle(moved, 0) - 50) <= 2);
        assertTrue(Math.abs(middle(moved, 1) - 140) <= 3);
    }

    @Test
    public void aPictureDialogPlacesItsItemAndIsFreedToAPlainBox()
    {
        menu.allocItems(1);
        menu.addItem("Go", 0, 0);
        // loadPicture takes one more TileSet bank, and releaseHandles must give it back.
        int banks = countBanks();
        menu.loadPicture(0);
        assertEquals(banks + 1, countBanks());
        paint();
        assertEquals(0x304060, Host.pixel(image, 105, 89));
        //region 0 of the dialog: x 108 to 200, y 92 to 106
        int[] item = Host.ink(image, 104, 88, 100, 18, 0x304060);
        // Region 0 spans x 108 to 200, so the item's text centres at (108+200)/2 = 154.
        assertTrue(Math.abs(middle(item, 0) - 154) <= 2);
        assertTrue(item[1] >= 92 && item[3] < 106);

        menu.releaseHandles();
        assertEquals(banks, countBanks());
        paint();
        // After the release, the same point is painted in a different colour.
        assertEquals(3613971, Host.pixel(image, 105, 89));
    }

    private static int countBanks()
    {
        int n = 0;
        // Counts the non-null slots in TileSet.banks, that is, the banks in use.
        for(int k = 0; k < TileSet.banks.length; k++)
            if(TileSet.banks[k] != null)
                n++;
        return n;
    }

    @Test
    public void longTextScrollsByLinesWithinItsArea() throws Exception
    {
        menu.loadPicture(0);
        menu.setTitle("one two three four five six seven eight nine ten eleven twelve thirteen"
                      + " fourteen fifteen sixteen seventeen eighteen nineteen twenty");
        menu.setScrollBarVisible(true);
        // last is the highest first visible line: the line count minus the lines that fit in
        // textH. For example, 10 lines with 4 visible give 6.
        int last = menu.menuLabel.lineCount() - menu.textH / menu.menuLabel.lineHeight();
        assertTrue(last > 0);
        // Twenty steps go past last, so firstVisibleLine must stop there.
        for(int k = 0; k < 20; k++)
            menu.moveDown();
        assertEquals(last, ((Integer)Host.field(menu, "firstVisibleLine")).intValue());
        // An inactive menu ignores moveUp, so the line stays at last.
        menu.active = false;
        menu.moveUp();
        assertEquals(last, ((Integer)Host.field(menu, "firstVisibleLine")).intValue());
        menu.active = true;
        for(int k = 0; k < 20; k++)
            menu.moveUp();
        assertEquals(0, ((Integer)Host.field(menu, "firstVisibleLine")).intValue());

        paint();
        //the bar at the right of the text area, the text only inside it
        assertEquals(16774850, Host.pixel(image, 104 + 4 + 92 - 5, 108));
        assertNotNull(Host.ink(image, 108, 108, 80, 60, 0x304060));
        // No text ink may fall below y 168, outside the text area.
        assertNull(Host.ink(image, 104, 168, 100, 4, 0x304060));
    }

    @Test
    public void textIsBrokenAtSpacesToFitTheWidth()
    {
        Label label = new Label(null);
        // A width of exactly "aaa bbb" fits two words on the first line, giving 2 lines; one pixel
        // less forces a break at every space, giving 3.
        label.setText(Game.font, "aaa bbb ccc", Game.font.width("aaa bbb"));
        assertEquals(2, label.lineCount());
        label.setText(Game.font, "aaa bbb ccc", Game.font.width("aaa bbb") - 1);
        assertEquals(3, label.lineCount());
    }

    @Test
    public void theOptionFocusMovesItsWindowAndGivesItsValue()
    {
        menu.allocOptions(6);
        menu.setOptionValues(new int[] {10, 11, 12, 13, 14, 15});
        menu.visibleItemCount = 3;
        // Four steps move the focus to 4; with 3 rows visible, the window starts at 4 - 3 + 1 = 2,
        // and currentValue gives values[4] = 14.
        for(int k = 0; k < 4; k++)
            menu.scrollDown();
        assertEquals(4, menu.focusedItemIndex);
        assertEquals(2, menu.firstVisibleItem);
        assertEquals(14, menu.currentValue());
        // Moving up to focus 1 goes above the window's top of 2, so the window follows to 1; the
        // next three steps stop at 0.
        for(int k = 0; k < 3; k++)
            menu.scrollUp();
        assertEquals(1, menu.focusedItemIndex);
        assertEquals(1, menu.firstVisibleItem);
        for(int k = 0; k < 3; k++)
            menu.scrollUp();
        assertEquals(0, menu.focusedItemIndex);
        assertEquals(0, menu.firstVisibleItem);
        menu.active = false;
        // An inactive menu reports -1 instead of a value.
        assertEquals(-1, menu.currentValue());
    }
}
