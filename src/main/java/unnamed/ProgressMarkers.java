/*
 * Paints one marker per entry of the host's active player along a horizontal track, with each x
 * proportional to the entry's start time. The constructor fixes the track geometry from four menu
 * items, and paintContent draws through paintGlyph and timeToX.
 */
package unnamed;

import framework.display.ImageSequenceGlyph;

import java.awt.Graphics2D;

public class ProgressMarkers extends AbstractGlyph {

    private UniversalMenuXlet player;
    private ImageSequenceGlyph selectedGlyph;
    private ImageSequenceGlyph normalGlyph;
    private int selectedIndex;
    private int baseX;
    private int pixelsPerUnit;
    private int normalY;
    private int selectedY;
    private int selectedHalfWidth;
    private int normalHalfWidth;

    public ProgressMarkers(FocusNavigator navigator, UniversalMenuXlet player, ImageSequenceGlyph selected, ImageSequenceGlyph normal, MenuItem outerLeft, MenuItem innerLeft, MenuItem innerRight, MenuItem outerRight, int zLevel) {
        super(navigator, zLevel);
        this.player = player;
        this.normalGlyph = normal;
        this.selectedGlyph = selected;
        // baseX is the right edge of innerRight, and pixelsPerUnit is the gap from there to
        // outerRight's left edge. For example, innerRight at 100 with width 20 and outerRight at
        // 620 give a baseX of 120 and a span of 500.
        baseX = innerRight.getLeft() + innerRight.getWidth();
        left = outerLeft.getLeft();
        right = outerLeft.getLeft() + outerLeft.getWidth() + innerLeft.getWidth();
        top = outerLeft.getTop();
        bottom = top + outerLeft.getHeight();
        pixelsPerUnit = outerRight.getLeft() - baseX;
        normalY = normal.getTop();
        selectedY = selected.getTop();
        selectedHalfWidth = selected.getWidth() / 2;
        normalHalfWidth = normal.getWidth() / 2;
        selectedIndex = -1;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        repaint();
    }

    protected void paintContent(Graphics2D graphics) {
        if (player.getActivePlayer() == null) {
            return;
        }
        int size = player.getActivePlayer().getCount();
        for (int i = 0; i < size; i++) {
            // Unselected entries draw first with frame 0 and the selected one last with frame 1,
            // so it lands on top of any marker it overlaps.
            if (i != selectedIndex) {
                paintGlyph(graphics, i, 0);
            }
        }

        if (selectedIndex != -1) {
            paintGlyph(graphics, selectedIndex, 1);
        }
    }

    private void paintGlyph(Graphics2D graphics, int index, int frame) {
        int xPos = timeToX(player.getActivePlayer().getStart(index));
        // Subtracting the half width centers the chosen image on xPos.
        if (player.getActivePlayer().isMarked(index)) {
            selectedGlyph.setValue(frame);
            selectedGlyph.getImage().draw(graphics, xPos - selectedHalfWidth, selectedY);
        } else {
            normalGlyph.setValue(frame);
            normalGlyph.getImage().draw(graphics, xPos - normalHalfWidth, normalY);
        }
    }

    protected int timeToX(long time) {
        // With the numbers above and a position of 1000, a time of 500 maps to 500*500/1000+120 =
        // 370. A position of 0 throws ArithmeticException.
        return (int) ((time * (long) pixelsPerUnit) / ((BasePlayerScreen) player).getPosition()) + baseX;
    }

    /**
     * Repaints this object
     */
    public void refresh() {
        repaint();
    }

    /**
     * Returns the stream duration.
     *
     * @return the stream duration
     */
    public long getDuration() {
        return ((BasePlayerScreen) player).getPosition();
    }
}
