/*
 * Pairs a primary and a secondary UnderlineGlyph, each with an optional overlay that mirrors it.
 * setState and toggleState give one side value 1 and the other 0, and resetViews sets both to 0.
 * Opacity goes only to the side judged active, and the glyph itself paints nothing. primaryView
 * and secondaryView must be assigned before any method is used; the overlays may stay null.
 */
package unnamed;

import java.awt.Graphics2D;

public class ToggleViewPair extends AbstractGlyph {
    public UnderlineGlyph primaryView;
    public UnderlineGlyph primaryOverlay;
    public UnderlineGlyph secondaryView;
    public UnderlineGlyph secondaryOverlay;

    public ToggleViewPair(FocusNavigator parent, int zOrder) {
        super(parent, zOrder);
    }

    public boolean isPrimaryActive() {
        // Any status of 1 or more counts as active, while toggleState and setOpacity test for
        // exact statuses.
        return primaryView.getStatus() >= 1;
    }

    public void resetViews() {
        primaryView.setValue(0);
        secondaryView.setValue(0);

        if (primaryOverlay != null)
            primaryOverlay.setValue(0);

        if (secondaryOverlay != null)
            secondaryOverlay.setValue(0);
    }

    public void setState(boolean active) {
        if (active) {
            primaryView.setValue(1);

            if (primaryOverlay != null)
                primaryOverlay.setValue(1);

            secondaryView.setValue(0);

            if (secondaryOverlay != null)
                secondaryOverlay.setValue(0);

        } else {
            primaryView.setValue(0);

            if (primaryOverlay != null)
                primaryOverlay.setValue(0);

            secondaryView.setValue(1);

            if (secondaryOverlay != null)
                secondaryOverlay.setValue(1);
        }
    }

    public void toggleState() {
        // Any primary status other than 1, including 2, switches the primary side on.
        if (primaryView.getStatus() == 1) {
            primaryView.setValue(0);

            if (primaryOverlay != null)
                primaryOverlay.setValue(0);

            secondaryView.setValue(1);

            if (secondaryOverlay != null)
                secondaryOverlay.setValue(1);
        } else {
            primaryView.setValue(1);

            if (primaryOverlay != null)
                primaryOverlay.setValue(1);

            secondaryView.setValue(0);

            if (secondaryOverlay != null)
                secondaryOverlay.setValue(0);
        }
    }

    public void setOpacity(int opacity) {
        // Status 1 or 2 sends the opacity to the primary pair, anything else to the secondary
        // pair.
        if (primaryView.getStatus() == 1 || primaryView.getStatus() == 2) {
            primaryView.setOpacity(opacity);

            if (primaryOverlay != null)
                primaryOverlay.setOpacity(opacity);

        } else {
            secondaryView.setOpacity(opacity);

            if (secondaryOverlay != null)
                secondaryOverlay.setOpacity(opacity);
        }
    }

    public void setVisible(boolean visible) {
        primaryView.setVisible(visible);

        if (primaryOverlay != null)
            primaryOverlay.setVisible(visible);

        secondaryView.setVisible(visible);

        if (secondaryOverlay != null)
            secondaryOverlay.setVisible(visible);
    }

    protected void paintContent(Graphics2D gc) {
        // Nothing to paint here
    }
}
