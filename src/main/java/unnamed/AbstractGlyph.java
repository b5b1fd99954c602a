/*
 * Base for menu glyphs that keep their own bounds, z-order, opacity and visibility, and report
 * dirty areas to a FocusNavigator parent. Showing the glyph inserts it into the parent at its
 * z-order, and hiding it removes it. Each real change of position, opacity or visibility calls
 * repaint, which passes the current bounds to parent.setBounds. Subclasses supply paintContent,
 * and draw wraps it in an alpha composite whenever opacity is not 100.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;

/**
 * Implements base class for drawable menu glyphs
 */
public abstract class AbstractGlyph implements MenuItem {
    
    /**
     * Width is right minus left and height is bottom minus top. All four start at 0, and
     * setPosition only moves the existing size, so the glyph has no area until a subclass sets
     * right and bottom.
     */
    protected int left;
    protected int right;
    protected int top;
    protected int bottom;
    
    private int zOrder;
    /**
     * Percent; 100 leaves the graphics alpha unchanged when drawing.
     */
    private int opacity;
    private boolean visible;
    protected FocusNavigator parent;
    
    protected AbstractGlyph(FocusNavigator parent, int zOrder) {
        this(parent, 100, zOrder);
    }
    
    protected AbstractGlyph(FocusNavigator parent, int opacity, int zOrder) {
        this.parent = parent;
        this.zOrder = zOrder;
        this.visible = false;
        this.opacity = opacity;
    }
    
    /**
     * Order matters because repaint does nothing while visible is false. When showing, visible is
     * set before repaint; when hiding, it is cleared only after repaint, so the vacated area still
     * gets marked.
     */
    public void setVisible(boolean visible) {
        
        if (this.visible == visible) {
            return;
        }
        
        if (visible) {
            this.visible = true;
            parent.insertItem(this, zOrder);
            repaint();
        } else {
            parent.removeItem(this);
            repaint();
            this.visible = false;
        }
    }
    
    public boolean isVisible() {
        return visible;
    }
    
    public FocusNavigator duplicate() {
        return parent;
    }
    
    /**
     * If the current parent holds the glyph, its area is marked, the glyph is removed and it is
     * inserted into the new parent at the same z-order. The field is switched after that, so the
     * final repaint marks the area on the new parent.
     */
    public void setParent(FocusNavigator parent) {
        if (this.parent.hasItem(this)) {
            repaint();
            this.parent.removeItem(this);
            parent.insertItem(this, getZOrder());
        }
        this.parent = parent;
        repaint();
    }
    
    /**
     * The comparisons are strict, so a glyph whose right edge is 50 does not intersect a range
     * that starts at minX 50.
     */
    public boolean intersects(int minX, int minY, int maxX, int maxY) {
        return left < maxX && right > minX && top < maxY && bottom > minY;
    }

    @Override
    public int getZOrder() {
        return zOrder;
    }

    @Override
    public int getLeft() {
        return left;
    }

    @Override
    public int getTop() {
        return top;
    }
    
    @Override
    public void setPosition(int left, int top) {
        if (this.left == left && this.top == top) {
            return;
        }
        // Size is read before the edges move because it is derived from them. A glyph at left 10
        // and right 50 moved to left 100 gets right 140.
        int width = getWidth();
        int height = getHeight();
        // The old area is marked before the move and the new area after it, so both are redrawn.
        repaint();
        this.left = left;
        this.top = top;
        this.right = this.left + width;
        this.bottom = this.top + height;
        repaint();
    }

    @Override
    public int getWidth() {
        return right - left;
    }

    @Override
    public int getHeight() {
        return bottom - top;
    }

    @Override
    public int getOpacity() {
        return opacity;
    }

    /** A glyph carries no text; a label has its own. */
    public String getText() {
        return null;
    }

    @Override
    public void setOpacity(int value) {
        if (opacity == value) {
            return;
        }
        opacity = value;
        repaint();
    }
    
    @Override
    public void draw(Graphics2D g) {
        Composite composite = g.getComposite();
        if (opacity != 100) {
            applyOpacity(g, composite);
        }
        paintContent(g);
        if (opacity != 100) {
            g.setComposite(composite);
        }
    }

    protected abstract void paintContent(Graphics2D g);

    /**
     * Marks the glyph's bounds for repaint on the parent.
     */
    protected void repaint() {
        // A glyph that is hidden, or whose width or height is zero or negative, marks nothing.
        if (visible && right - left > 0 && bottom - top > 0) {
            parent.setBounds(left, top, right, bottom);
        }
    }
    
    private void applyOpacity(Graphics2D g, Composite composite) {
        // Assumes the current composite is an AlphaComposite; otherwise the cast throws. The two
        // alphas multiply: opacity 50 over an alpha of 0.8 gives 0.4.
        float alpha = ((AlphaComposite)composite).getAlpha();
        float newAlpha = ((opacity / 100.0f) * alpha);
        // The rule stays SRC only when the current composite is the shared AlphaComposite.Src
        // instance; any other composite becomes SRC_OVER.
        if (g.getComposite() == AlphaComposite.Src) {
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, newAlpha));
        } else {
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, newAlpha));
        }
    }
}
