package unnamed;

import java.awt.Graphics2D;

/**
 * A glyph a FocusNavigator places and draws: its bounds (left, top, width, height), its z-order
 * among its siblings, its opacity (0 to 100) and whether it is shown.
 */
public interface MenuItem {

    /**
     * Showing registers the item with its parent at its z-order; hiding takes it out.
     */
    public void setVisible(boolean visible);

    /** Lower z-orders are drawn first, so higher ones appear on top. */
    public int getZOrder();

    public int getLeft();

    public int getTop();

    /** Moves the item's top-left corner, keeping its size. */
    public void setPosition(int left, int top);

    public int getWidth();

    public int getHeight();

    /** 100 is fully opaque, 0 fully transparent. */
    public int getOpacity();

    public void setOpacity(int opacity);

    /** Paints the item at its opacity. */
    public void draw(Graphics2D g);

    /** The text the item carries (a label's text, a layout's data), or null. */
    public String getText();
}
