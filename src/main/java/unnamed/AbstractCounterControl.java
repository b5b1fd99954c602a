/*
 * Keeps a counter glyph in step with this composite glyph's highlight state, and passes opacity
 * and visibility changes to both glyphs. applyState sets the counter's value, and setValue
 * reapplies it after each value change.
 */
package unnamed;

public abstract class AbstractCounterControl extends CompositeGlyph2 implements Highlightable {

    protected UnderlineGlyph counter;

    public AbstractCounterControl(UnderlineGlyph[] glyphs, UnderlineGlyph sequence, UnderlineGlyph overlay, UnderlineGlyph counter, boolean repeat) {
        super(glyphs, sequence, overlay, repeat);
        this.counter = counter;
    }

    @Override
    public void applyState(boolean highlight) {
        if (this.counter != null) {
            // Not highlighted gives 0; highlighted gives 1 when this glyph's status is 0,
            // otherwise 2.
            this.counter.setValue(highlight ? (this.getStatus() == 0 ? 1 : 2) : 0);
        }
    }

    public void setValue(int value) {
        // Values at or beyond getCount are not forwarded, but the counter is still refreshed, with
        // a counter status of 1 or more counted as highlighted.
        if (value < super.getCount())
            super.setValue(value);
        if (this.counter != null)
            this.applyState(this.counter.getStatus() >= 1);
    }

    @Override
    public void setOpacity(int opacity) {
        super.setOpacity(opacity);
        this.counter.setOpacity(opacity);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        this.counter.setVisible(visible);
    }

    public abstract boolean isActive();
}
