/*
 * Hands its focus navigator and z-order to the base glyph and overrides both painting and
 * repainting with empty bodies.
 */
package unnamed;

import java.awt.Graphics2D;

/**
 * Glyph that paints nothing.
 */
public class EmptyGraphicsOverlay extends AbstractGlyph {

    public EmptyGraphicsOverlay(FocusNavigator focusNavigator, int zOrder) {
        super(focusNavigator, zOrder);
    }

    protected void paintContent(Graphics2D graphics) {
    }

    protected void repaint() {
    }
}
