package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A dialog menu with an optional background picture, a scrollable text
 * label and a list of labelled items and selectable options.
 */
public class ListMenu extends Widget {

    private boolean  shown           = true;
    private int      itemCapacity    = 0;
    private int      itemCount       = 0;
    /** Item positions as x, y pairs. */
    private int[][]  itemPositions;
    private int[]    itemWidths;
    private int[]    itemHeights;
    private int[]    itemStyles;
    private String[] itemLabels;

    protected boolean       framed             = false;
    protected boolean       centerTextBackback = false;
    /** Top-left corner of the dialog box. */
    protected int           x;
    protected int           y;
    protected int           bgPicW;
    protected int           bgPicH;
    /** Top-left corner of the text area. */
    protected int           textX;
    protected int           textY;
    protected int           textW;
    protected int           textH;
    protected Label         menuLabel;
    protected int           textMargin;
    /** Total number of text lines. */
    private int             lineCount;
    /** Number of text lines that fit in the text area. */
    private int             visibleLineCount;
    /** First text line shown when scrolling. */
    private int             firstVisibleLine;
    protected int           titleX;
    protected int           titleY;
    /** Background picture resource handle pair. */
    private int             bgFrameId;
    private int             bgBankId;
    protected Picture       bgPic;
    protected boolean       vertDrawShow         = false;
    protected boolean       shItems              = false;
    protected boolean       scrollBarVisible     = false;
    protected int           textRelX             = 0;
    protected int           textRelY             = 0;
    protected int           contentWidth         = 208;
    protected int           contentHeight        = 176;
    protected int           scrollerMarginX      = 0;
    protected int           scrollerMarginY      = 0;
    protected int           optionCount;
    protected int           cursorFrameId;
    protected int           cursorBankId;
    protected Picture       cursorPic;
    protected int           selectionMode;
    protected int[]         optionValues;
    protected int           firstVisibleItem;
    protected int           itemHeight;
    protected int           itemSpacing;
    protected int           itemWidth;
    /** Number of options visible at once. */
    protected int           visibleItemCount;
    protected int           focusedItemIndex;


    public ListMenu() {
        shown            = true;
        selectionMode    = 0;
        textMargin       = 0;
    }

    // -------------------------------------------------------------------------
    // SETUP
    // -------------------------------------------------------------------------

    /** Pre-allocates display slots for up to {@code itemCapacity} menu items. */
    public void allocItems(int itemCapacity) {
        // Replaces every item array and resets the count, so labels added earlier are dropped. A
        // capacity of 0 makes every later add a no-op, and a negative capacity throws
        // NegativeArraySizeException.
        this.itemCapacity = itemCapacity;
        itemPositions      = new int[this.itemCapacity][2];
        itemLabels         = new String[this.itemCapacity];
        itemWidths         = new int[this.itemCapacity];
        itemHeights        = new int[this.itemCapacity];
        itemStyles         = new int[this.itemCapacity];
        for (int i = 0; i < this.itemCapacity; i++) {
            itemWidths[i] = 0;
            itemHeights[i] = 0;
            itemStyles[i] = 0;
        }
        itemCount = 0;
    }

    /** Adds a label at the given position. */
    public void addItem(String label, int x, int y) {
        // Adds past capacity are silently ignored.
        if (itemCount < itemCapacity) {
            itemLabels[itemCount] = label;
            itemPositions[itemCount][0] = x;
            itemPositions[itemCount][1] = y;
            itemCount++;
        }
    }

    /** Adds a label with explicit width (text is centered within that width). */
    public void addItemWithWidth(String label, int x, int y, int w) {
        // Width goes into the slot that addItem fills next. Both methods check the same count, so
        // the width and the label land on the same index.
        if (itemCount < itemCapacity) {
            itemWidths[itemCount] = w;
            addItem(label, x, y);
        }
    }

    /** Adds a label with explicit width and height. */
    public void addItemWithSize(String label, int x, int y, int w, int h) {
        if (itemCount < itemCapacity) {
            itemHeights[itemCount] = h;
            addItemWithWidth(label, x, y, w);
        }
    }

    /** Sets the painter style used for item {@code i}. */
    public void setItemStyle(int i, int style) {
        // Not bounds-checked: i must lie in 0 to itemCapacity - 1 or the array access throws.
        itemStyles[i] = style;
    }

    // -------------------------------------------------------------------------
    // DYNAMIC ITEM MUTATION  (used when labels change at runtime)
    // -------------------------------------------------------------------------

    /** Replaces the label text of item {@code i}. */
    public void setItemText(int i, String label) {
        // Only the upper bound is checked, so i must not be negative. Text set beyond
        // itemCount is never painted, because paintMenu only loops up to that count.
        if (i < itemCapacity) itemLabels[i] = label;
    }

    /** Replaces item {@code i} — sets text and x/y position and clears its width. */
    public void setItemPosition(int i, String label, int x, int y) {
        setItemText(i, label);
        if (i < itemCapacity) {
            itemPositions[i][0] = x;
            itemPositions[i][1] = y;
            // Width is cleared so the label draws from x unless setItemWidth follows; the height
            // is kept.
            itemWidths[i]   = 0;
        }
    }

    /** Like {@link #setItemPosition} but also sets the item width. */
    public void setItemWidth(int i, String label, int x, int y, int w) {
        setItemPosition(i, label, x, y);
        if (i < itemCapacity) {
            itemWidths[i] = w;
        }
    }

    /** Like {@link #setItemWidth} but also sets the item height. */
    public void setItemHeight(int i, String label, int x, int y, int w, int h) {
        setItemWidth(i, label, x, y, w);
        if (i < itemCapacity) {
            itemHeights[i] = h;
        }
    }

    /**
     * Loads background picture {@code idx}. The text area and, for one or two
     * allocated items, the item bounds are taken from the picture's frame regions.
     */
    public void loadPicture(int idx) {
        // The bank is loaded only while bgPic is null, and its handles are kept for
        // releaseHandles. Later calls reuse that bank for a different picture index.
        if (bgPic == null) {
            TileSet.loadBank(6148, 6144);
            bgFrameId = TileSet.nextFrame();
            bgBankId  = TileSet.allocateBank();
            bgPic     = TileSet.banks[bgBankId].picture(idx);
        }
        bgPic = TileSet.banks[bgBankId].picture(idx);
        int[]   frame   = new int[5];
        // Region 1 of frame 0 gives the text area as offsets from the dialog corner: x, y, width,
        // height.
        bgPic.getFrame(0, frame, 1);
        bgPicW  = bgPic.frameWidth(0);
        bgPicH  = bgPic.frameHeight(0);
        // The corner 104, 88 is half of the default content size 208x176.
        x  = 104;
        y  = 88;
        framed = true;
        textX = frame[0] + x;
        textY = frame[1] + y;
        textW  = frame[2];
        textH  = frame[3];
        setBounds(textX, textY, textW, textH);
        // Item bounds come from the picture only when capacity is exactly 1 or 2, so allocItems
        // must run before this. With 2 items, item 1 takes region 1, the same region as the text
        // area.
        if (itemCapacity == 1) {
            bgPic.getFrame(0, frame, 0);
            itemPositions[0][0] = x + frame[0];
            itemPositions[0][1] = y + frame[1];
            itemWidths[0] = frame[2];
            itemHeights[0] = frame[3];
            return;
        }
        if (itemCapacity == 2) {
            bgPic.getFrame(0, frame, 0);
            itemPositions[0][0] = x + frame[0];
            itemPositions[0][1] = y + frame[1];
            itemWidths[0] = frame[2];
            itemHeights[0] = frame[3];
            bgPic.getFrame(0, frame, 1);
            itemPositions[1][0] = x + frame[0];
            itemPositions[1][1] = y + frame[1];
            itemWidths[1] = frame[2];
            itemHeights[1] = frame[3];
        }
    }

    /** Sets up the text label, wrapped to the text area width. */
    public void setTitle(String body) {
        // Copies the text-area corner as it stands now, so call this after loadPicture.
        titleX = textX;
        titleY = textY;
        firstVisibleLine = 0;
        Game.painter.setStyle(0);
        menuLabel = new Label(source);
        // The wrap width leaves the 5 pixels that the scroll bar occupies at the right edge of the
        // text area.
        menuLabel.setText(Game.font, body, textW - 5);
        lineCount = menuLabel.lineCount();
        // Lines that fit equal the smaller of line count and textH / lineHeight. For example,
        // textH 60 and lineHeight 12 fit 5 lines: 8 lines give 5 and 3 lines give 3. lineHeight
        // must not be 0.
        visibleLineCount = menuLabel.lineCount() >= textH / menuLabel.lineHeight() ? textH / menuLabel.lineHeight() : lineCount;
    }

    /** Draws the text label, offset by {@link #firstVisibleLine} lines when the scroll bar is on. */
    public void drawTitle(Graphics g) {
        Game.painter.setStyle(0);
        if (menuLabel != null) {
            if (scrollBarVisible) {
                // The shift uses the font height while the fit count uses the label's line height;
                // these must be equal for each scroll step to move exactly one line.
                menuLabel.paint(g, textX, textY - firstVisibleLine * Game.font.height(), 4);
                return;
            }
            menuLabel.paint(g, textX, textY, 4);
        }
    }

    /** Allocates the option value array with {@code optionCount} slots. */
    public void allocOptions(int optionCount) {
        this.optionCount   = optionCount;
        optionValues = new int[this.optionCount];
    }

    public void setBounds(int x, int y, int w, int h) {
        textRelX = x;
        textRelY = y;
        contentWidth   = w;
        contentHeight  = h;
    }

    /** Sets the values for each selectable option. */
    public void setOptionValues(int[] v) {
        // The array is stored as given and optionCount is not updated, so it must hold at least
        // optionCount entries for currentValue to stay in range.
        optionValues = v;
    }

    public void setMargins(int xm, int ym) {
        scrollerMarginX = xm;
        scrollerMarginY = ym;
    }

    public void setScrollBarVisible(boolean toggle) {
        scrollBarVisible = toggle;
    }

    public void onEnter() {
    }

    // -------------------------------------------------------------------------
    // INPUT
    // -------------------------------------------------------------------------

    public void moveUp() {
        // When vertDrawShow or shItems is set, option focus takes priority over line scrolling.
        if (active) {
            itemWidth = 0;
            if (vertDrawShow || shItems) {
                scrollUp();
                return;
            }
            if (framed || menuLabel != null) {
                scrollUpLine();
            }
        }
    }

    public void moveDown() {
        if (active) {
            itemWidth = 0;
            if (vertDrawShow || shItems) {
                scrollDown();
                return;
            }
            if (framed || menuLabel != null) {
                scrollDownLine();
            }
        }
    }

    /** Scroll text label up by one line. */
    public void scrollUpLine() {
        if (active && firstVisibleLine > 0) {
            firstVisibleLine--;
        }
    }

    /** Scroll text label down by one line. */
    public void scrollDownLine() {
        // Stops once the last line is visible. For example, 8 lines with 5 fitting allow
        // firstVisibleLine to reach at most 3.
        if (active && firstVisibleLine + visibleLineCount + 1 <= lineCount) {
            firstVisibleLine++;
        }
    }

    /** Moves the focus to the next option, scrolling the visible window if needed. */
    public void scrollDown() {
        if (active) {
            int next = focusedItemIndex + 1;
            if (next < optionCount) {
                focusedItemIndex = next;
                // The window shows visibleItemCount options. For example, visibleItemCount 4,
                // firstVisibleItem 0 and focus moving to 4 make firstVisibleItem 1.
                if (focusedItemIndex - firstVisibleItem >= visibleItemCount) {
                    firstVisibleItem++;
                }
            }
        }
    }

    /** Moves the focus to the previous option, scrolling the visible window if needed. */
    public void scrollUp() {
        if (active) {
            int prev = focusedItemIndex - 1;
            // At the first option, focus and window both stay pinned at 0.
            if (prev < 0) {
                prev++;
                focusedItemIndex = prev;
                firstVisibleItem = prev;
                return;
            }
            // When focus is at the top of the window, the window moves up with it.
            if (focusedItemIndex == firstVisibleItem) {
                focusedItemIndex = prev;
                firstVisibleItem = prev;
                return;
            }
            focusedItemIndex = prev;
        }
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /** Returns the value associated with the currently selected option. */
    public int currentValue() {
        // A return of -1 cannot be told apart from a stored option value of -1.
        if (!active || optionValues == null) return -1;
        return optionValues[focusedItemIndex];
    }

    // -------------------------------------------------------------------------
    // RENDER
    // -------------------------------------------------------------------------

    public void paintMenu(Graphics g) {
        g.setColor(16774850);
        if (framed) {
            // framed is only set by loadPicture, which also sets bgPic. The plain box is drawn
            // only after releaseHandles clears bgPic, and it uses the last picture's size.
            if (bgPic == null) {
                g.setColor(3613971);
                g.fillRect(x, y, bgPicW, bgPicH);
                g.setColor(14928515);
                g.drawRect(x, y, bgPicW, bgPicH);
            } else {
                bgPic.paint(g, x, y, 0);
            }
            // Clipping hides title lines scrolled above textY; the clip is reset before the
            // scroll bar and items are drawn.
            setClipRect(g, textX, textY, textW, textH);
            g.setColor(16774850);
            drawTitle(g);
            resetClip(g);
            if (scrollBarVisible && lineCount > visibleLineCount) {
                g.setColor(16774850);
                // lineCount > visibleLineCount >= 0 rules out division by zero here. For
                // example, textH 60 and 8 lines give a step of 7, a track of 56 and a thumb of 35
                // drawn at 7 * firstVisibleLine.
                int offset = textH / lineCount;
                g.drawRect(textX + textW - 5, textY, 5, offset * lineCount);
                g.fillRect(textX + textW - 5, textY + offset * firstVisibleLine, 5, offset * visibleLineCount);
            }
        } else if (menuLabel != null) {
            setClipRect(g, textX, textY, textW, textH);
            g.setColor(16774850);
            drawTitle(g);
            resetClip(g);
            if (scrollBarVisible && lineCount > visibleLineCount) {
                g.setColor(16774850);
                int offset = textH / lineCount;
                g.drawRect(textX + textW - 5, textY, 5, offset * lineCount);
                g.fillRect(textX + textW - 5, textY + offset * firstVisibleLine, 5, offset * visibleLineCount);
            }
        }
        for (int i = 0; i < itemCount; i++) {
            Game.painter.setStyle(itemStyles[i]);
            g.setColor(16774850);
            if (itemHeights[i] > 0) {
                if (itemWidths[i] > 0) {
                    // Centers within the given width and height. For example, width 80 and label
                    // width 50 give x + 15. Anchor 20 is TOP | LEFT in MIDP Graphics.
                    Game.font.draw(g, itemLabels[i], itemPositions[i][0] + (itemWidths[i] - Game.font.width(itemLabels[i])) / 2, itemPositions[i][1] + (itemHeights[i] - Game.font.height()) / 2, 20);
                } else {
                    Game.font.draw(g, itemLabels[i], itemPositions[i][0], itemPositions[i][1] + (itemHeights[i] - Game.font.height()) / 2, 20);
                }
            } else if (itemWidths[i] > 0) {
                Game.font.draw(g, itemLabels[i], itemPositions[i][0] + (itemWidths[i] - Game.font.width(itemLabels[i])) / 2, itemPositions[i][1], 20);
            } else {
                Game.font.draw(g, itemLabels[i], itemPositions[i][0], itemPositions[i][1], 20);
            }
        }
    }

    /** Sets the clip region on the graphics context. */
    public void setClipRect(Graphics g, int x, int y, int w, int h) {
        g.setClip(x, y, w, h);
    }

    /** Restores the clip changed by {@link #setClipRect}. */
    public void resetClip(Graphics g) {
        source.resetClip(g);
    }

    // -------------------------------------------------------------------------
    // CLEANUP
    // -------------------------------------------------------------------------

    public void releaseHandles() {
        // The null checks keep each bank from being freed twice, and the handles are set to -1
        // after freeing.
        if (bgPic != null) {
            bgPic = null;
            TileSet.freeBank(bgFrameId, bgBankId);
            bgFrameId = -1;
            bgBankId  = -1;
        }
        if (cursorPic != null) {
            cursorPic = null;
            TileSet.freeBank(cursorFrameId, cursorBankId);
            cursorFrameId  = -1;
            cursorBankId = -1;
        }
    }
}
