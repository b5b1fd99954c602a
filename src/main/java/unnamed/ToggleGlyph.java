/*
 * Extends a composite glyph with an image glyph, an image panel and a ToggleViewPair button that
 * follow its visibility, opacity and parent. The glyph, panel and button fields are public and are
 * assigned from outside. The glyph is current when the menu screen's current index equals
 * indices[player.getDuration()]. setValue passes that result to the button and, through
 * applyState, to the image glyph's value.
 */
package unnamed;

import framework.display.ImageSequenceGlyph;

public class ToggleGlyph extends CompositeGlyph2 implements StateMatcher, Highlightable
{

    public ImageSequenceGlyph glyph;
    public ImageSprite panel;
    private UniversalMenuXlet context;
    int[] indices;
    public ToggleViewPair button;

    public ToggleGlyph(UnderlineGlyph[] glyphs, UnderlineGlyph overlay, boolean repeat,
            UniversalMenuXlet context, int[] indices)
    {
        super(glyphs, overlay, repeat);
        this.context = context;
        this.indices = indices;
    }

    public void applyState(boolean flag)
    {
        if (this.glyph != null)
        {
            // The value that remains depends on this glyph's status. Status 1 or 2 gives 1 when
            // current and 3 when not; any other status gives 0 or 2. For example, status 2 and not
            // current leaves 3.
            this.glyph.setValue(flag ? 0 : 1);
            if (this.getStatus() == 1 || this.getStatus() == 2)
            {
                this.glyph.setValue(flag ? 1 : 3);
            } else
            {
                this.glyph.setValue(flag ? 0 : 2);
            }
        }
    }

    public void setValue(int i)
    {
        // A value at or above getCount is not passed to the superclass, but it still updates the
        // button and the glyph. Value 0 resets the button's views, and any other value sets the
        // button's state from isCurrent.
        if (i < this.getCount())
        {
            super.setValue(i);
        }

        if (this.button != null)
        {
            if (i == 0)
            {
                this.button.resetViews();
            } else
            {
                this.button.setState(this.isCurrent());
            }
        }

        this.applyState(this.isCurrent());
    }

    public void setOpacity(int i)
    {
        super.setOpacity(i);
        this.glyph.setOpacity(i);
        this.panel.setOpacity(i);
    }

    public void setVisible(boolean flag)
    {
        super.setVisible(flag);
        this.button.setVisible(flag);
        this.glyph.setVisible(flag);
        this.panel.setVisible(flag);
    }

    public boolean isCurrent()
    {
        BasePlayerScreen player = (BasePlayerScreen) this.context;
        // Casting a null context succeeds, and the && then returns false before getDuration is
        // called. getDuration must lie within indices.
        return this.context != null && this.context.getMenuScreen().getCurrentIndex() == this.indices[player.getDuration()];
    }

    public void setParent(FocusNavigator par)
    {
        super.setParent(par);
        this.panel.setParent(par);
        this.glyph.setParent(par);
    }

    public boolean isPressed()
    {
        return this.button.isPrimaryActive();
    }

    public void reset()
    {
        this.button.toggleState();
    }
}
