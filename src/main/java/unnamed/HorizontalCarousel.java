/*
 * Draws a looping right-to-left ticker of FeedEntry titles with a BitmapFont. Each scroll call
 * moves the start position left, and once the selected title has passed the left edge, selection
 * moves to the next title. paintContent lays out titles from the selected one, wrapping round the
 * list, until it passes the right edge. While painting it records each title's x position, and the
 * first time a title reaches x 1665 or less it marks the title highlighted and rendered and gives
 * it an order number.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;

public class HorizontalCarousel extends AbstractGlyph {

    private ArrayList items;
    private int[] itemWidths;
    private int selectedIndex;
    private int speed;
    private BitmapFont renderer;
    private int scrollX;
    private Rectangle clipBounds;
    private boolean instant;
    /**
     * Gap in pixels between one title's end and the next title's start; paintContent overwrites it
     * when the list has one highlighted item.
     */
    private int spacing = 200;
    private int lastOrder;
    private boolean focusLocked;
    /**
     * Used only by isOnScreen in pop-in mode, where the default 110 puts the limit at x 200.
     */
    private int centerOffset;

    public HorizontalCarousel(FocusNavigator parent,
                              BitmapFont renderer,
                              int xFrom, int yFrom, 
                              int xTo, int yTo, 
                              int px, int py) {
        this(parent, renderer, xFrom, yFrom, xTo, yTo, px, py, 110);
    }

    public HorizontalCarousel(FocusNavigator parent,
                              BitmapFont renderer,
                              int xFrom, int yFrom, 
                              int xTo, int yTo, 
                              int px, int py,
                              int centerOffset) {
        super(parent, px, py);
        this.left = xFrom;
        this.top = yFrom;
        // xTo and yTo act as width and height: xFrom 100 with xTo 800 gives right 900.
        this.right = xFrom + xTo;
        this.bottom = yFrom + yTo;
        this.items = new ArrayList();
        this.centerOffset = centerOffset;
        this.itemWidths = new int[0];
        this.selectedIndex = 0;
        this.speed = 10;
        this.renderer = renderer;
        // Starting at the right edge makes the first title enter from the glyph's right border.
        this.scrollX = this.right;
        this.clipBounds = new Rectangle();

        this.instant = false;
        this.focusLocked = false;
    }

    public void setItems(ArrayList list) {
        this.items = new ArrayList(list);
        this.itemWidths = new int[list.size()];
        int len = this.itemWidths.length;
        // A selection that still fits the new list is kept; otherwise selection restarts at 0.
        if (this.selectedIndex >= len)
            this.selectedIndex = 0;
        for (int i = 0; i < len; i++)
            this.itemWidths[i] = this.renderer.measureText(
                    ((FeedEntry)list.get(i)).getTitle());
    }

    public int getItemWidth(int index) {
        return this.itemWidths[index];
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex; 
        this.scrollX = this.right;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setSpeed(int speed) {
        // Scales by the font's 'a' width over 96, truncated to an int and never below 1: speed 10
        // with a 24-pixel 'a' gives 2.5, stored as 2.
        this.speed = (int)Math.max(1.0F, (float)speed * this.renderer.getGlyphWidth('a') / 96.0F);
    }

    public void scroll(int rate) {
        // In instant mode rate is ignored and exactly one step of speed is taken.
        if (this.instant)
            this.scrollX -= this.speed;
        else
            this.scrollX -= this.speed * rate;

        this.parent.setBounds(this.left, this.top, this.right, this.bottom);

        if (this.itemWidths.length == 0)
            return;

        int w = this.itemWidths[this.selectedIndex];
        // Selection moves on once the selected title's right end lies left of left + 20.
        if (this.scrollX + w < this.left + 20) {
            ((FeedEntry)this.items.get(this.selectedIndex)).setHighlighted(false);
            this.selectedIndex = this.nextIndex(this.selectedIndex);
            this.setFocusLocked(false);
            // Adding the passed title's width plus spacing keeps the next title where it was
            // drawn: scrollX -90, width 80 and spacing 200 give 190.
            this.scrollX += w + this.spacing;
        }
    }

    public void setInstant(boolean instant) {
        this.instant = instant;
    }

    protected void paintContent(Graphics2D graphics) {
        if (this.items.isEmpty())
            return;

        graphics.getClipBounds(this.clipBounds);
        // The previous clip is saved in clipBounds and restored at the end, so the clip to this
        // glyph's box applies only to this call.
        graphics.clipRect(this.left, this.top, this.right - this.left, this.bottom - this.top);

        int ni = 0;
        int ii = this.selectedIndex;
        int dx = this.scrollX;

        while (dx <= this.right) {

            // Drawing stops before a title whose predecessor is already highlighted, unless that
            // title is the selected one or focus is locked.
            if (ii != 0 && ((FeedEntry)this.items.get(ii - 1)).isHighlighted()
                    && ii != this.selectedIndex && !this.focusLocked) {
                break;
            }

            // Wrap-around form of the previous check, where index 0's predecessor is the last
            // item.
            if (ii == 0 && ((FeedEntry)this.items.get(this.items.size() - 1)).isHighlighted()
                    && ii != this.selectedIndex && !this.focusLocked) {
                break;
            }

            // With a single highlighted item, spacing is reset so that title width plus gap is a
            // fixed 419 in pop-in mode and 723 otherwise: a 300-pixel title gets 119 or 423.
            if (this.items.size() == 1 && ((FeedEntry)this.items.get(ii)).isHighlighted()) {
                if (WidgetManager.popIn)
                    this.spacing = 419 - this.getItemWidth(this.selectedIndex);
                else
                    this.spacing = 723 - this.getItemWidth(this.selectedIndex);

                this.renderer.drawText(graphics, 
                        ((FeedEntry)this.items.get(ii)).getTitle(), 
                        dx, 
                        this.top);

                ((FeedEntry)this.items.get(ii)).setPosition(dx);

                // Numbering restarts at 1 for the resume index; any other title takes the next
                // number after the last one given.
                if (dx <= 1665 && !((FeedEntry)this.items.get(ii)).isRendered()) {
                    if (ii == TickerScreen.loadResumeIndex())
                        this.lastOrder = 1;
                    else
                        this.lastOrder++;

                    ((FeedEntry)this.items.get(ii)).setHighlighted(true);
                    ((FeedEntry)this.items.get(ii)).setRendered(true);
                    ((FeedEntry)this.items.get(ii)).setOrder(this.lastOrder);
                }
                dx += this.itemWidths[ii] + this.spacing;
                ii = this.nextIndex(ii);

                continue;
            }

            // ni counts visits to the selected index, so a second pass over it after wrapping can
            // be told apart from the first.
            if (ii == this.selectedIndex)
                ++ni;

            // On a later visit the selected title is not drawn when the title after it is
            // highlighted, but its position is still updated.
            if (ii != this.selectedIndex || ni <= 1 || !((FeedEntry)this.items.get(this.nextIndex(ii))).isHighlighted()) {
                this.renderer.drawText(graphics, 
                        ((FeedEntry)this.items.get(ii)).getTitle(), 
                        dx, 
                        this.top);
            }
            ((FeedEntry)this.items.get(ii)).setPosition(dx);

            if (dx <= 1665 && !((FeedEntry)this.items.get(ii)).isRendered()) {
                if (ii == TickerScreen.loadResumeIndex())
                    this.lastOrder = 1;
                else
                    this.lastOrder++;

                ((FeedEntry)this.items.get(ii)).setHighlighted(true);
                ((FeedEntry)this.items.get(ii)).setRendered(true);
                ((FeedEntry)this.items.get(ii)).setOrder(this.lastOrder);
            }
            dx += this.itemWidths[ii] + this.spacing;
            ii = this.nextIndex(ii);
        }
        graphics.setClip(this.clipBounds);
    }

    public int nextIndex(int ii) {
        // Wraps to 0 after the last index: with 5 items, 4 gives 0. The list must not be empty.
        return (ii + 1 + this.items.size()) % this.items.size();
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public boolean isOnScreen(int index) {
        // Pop-in mode compares the stored position with centerOffset + 90; other mode compares it
        // with a fixed 1055.
        if (WidgetManager.popIn)
            return ((FeedEntry)this.items.get(index)).getPosition() <= this.centerOffset + 90;
        else
            return ((FeedEntry)this.items.get(index)).getPosition() <= 1055;
    }

    public void setFocusLocked(boolean locked) {
        this.focusLocked = locked;
    }

    public boolean isFocusLocked() {
        return this.focusLocked;
    }
}
