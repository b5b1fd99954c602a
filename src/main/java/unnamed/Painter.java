package unnamed;

import java.awt.Graphics2D;

/**
 * Draws onto the display's graphics when Display repaints.
 */
public interface Painter
{
    void paint(Graphics2D g);
}
