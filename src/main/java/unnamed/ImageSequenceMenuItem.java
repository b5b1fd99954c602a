package unnamed;

/**
 * A menu item drawn from an image sequence whose overlay can be dimmed.
 */
public interface ImageSequenceMenuItem {

    void setOverlayDimmed(boolean dimmed);
}
