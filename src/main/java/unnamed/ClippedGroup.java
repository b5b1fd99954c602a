/*
 * Group glyph that paints its children only inside its own rectangle. insertItem keeps the
 * children sorted by z-order, so paintContent draws lower z first and higher z on top. Each setter
 * that changes left, top, width or height calls repaint, refreshes the stored right and bottom
 * edges, then calls repaint again. setBounds trims any requested rectangle to the group before
 * passing it up to the parent.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;

public class ClippedGroup extends AbstractGlyph implements FocusNavigator {

    protected int width;
    protected int height;
    protected ArrayList children;
    protected Rectangle clipRect;

    public ClippedGroup(FocusNavigator parent, int left, int top, int width,
            int height, int zOrder) {
        this(parent, left, top, width, height, 100, zOrder);
    }

    public ClippedGroup(FocusNavigator parent, int left, int top, int width,
            int height, int opacity, int zOrder) {
        super(parent, opacity, zOrder);
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        children = new ArrayList();
        clipRect = new Rectangle();
        updateBounds();
    }

    /**
     * repaint runs once before the edges change and once after updateBounds, so both the old and
     * the new area are covered. An unchanged position returns at once without repainting.
     */
    public void setPosition(int x, int y) {
        if (left == x && top == y) {
            return;
        } else {
            repaint();
            left = x;
            top = y;
            updateBounds();
            repaint();
            return;
        }
    }

    public void setY(int y) {
        if (top == y) {
            return;
        } else {
            repaint();
            top = y;
            updateBounds();
            repaint();
            return;
        }
    }

    public void setWidth(int width) {
        if (this.width == width) {
            return;
        } else {
            repaint();
            this.width = width;
            updateBounds();
            repaint();
            return;
        }
    }

    public void setHeight(int height) {
        if (this.height == height) {
            return;
        } else {
            repaint();
            this.height = height;
            updateBounds();
            repaint();
            return;
        }
    }

    /**
     * Saves the caller's clip bounds into the reused clipRect and narrows the clip to this group
     * for the children. It then restores the saved bounds, so drawing after the group is not
     * confined to it.
     */
    protected void paintContent(Graphics2D g) {
        g.getClipBounds(clipRect);
        g.clipRect(left, top, width, height);
        MenuItem temp = null;
        for (int i = 0; i < children.size(); i++) {
            temp = getChild(i);
            temp.draw(g);
        }
        g.setClip(clipRect);
    }

    public void insertItem(MenuItem child, int z) {
        children.add(findInsertIndex(z), child);
    }

    public void removeItem(MenuItem child) {
        children.remove(child);
    }

    public boolean hasItem(MenuItem child) {
        return children.contains(child);
    }

    /**
     * A hidden group, or a request that does not overlap the group, passes nothing on. Example:
     * with the group at x 400 to 1123, a request for x 1000 to 1200 forwards x 1000 to 1123 to the
     * parent.
     */
    public void setBounds(int clipLeft, int clipTop, int clipRight, int clipBottom) {
        if (!isVisible()) {
            return;
        }
        int left = Math.max(this.left, clipLeft);
        int right = Math.min(this.right, clipRight);
        int top = Math.max(this.top, clipTop);
        int bottom = Math.min(this.bottom, clipBottom);
        if (left >= right || top >= bottom) {
            return;
        } else {
            parent.setBounds(left, top, right, bottom);
            return;
        }
    }

    /**
     * Returns the index of the first child with a greater z-order, so equal z values keep
     * insertion order. Children at z 1, 3, 3, 5 take a new z 3 at index 3, just before the 5; an
     * empty list gives 0.
     */
    private int findInsertIndex(int z) {
        for (int i = 0; i < children.size(); i++) {
            if (getChild(i).getZOrder() > z) {
                return i;
            }
        }

        return children.size();
    }

    protected MenuItem getChild(int index) {
        return (MenuItem) children.get(index);
    }

    private void updateBounds() {
        right = left + width;
        bottom = top + height;
    }
}
