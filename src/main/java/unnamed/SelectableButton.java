/*
 * Image sprite drawn from a frame table indexed first by variant and then by highlight, with 0 for
 * plain and 1 for highlighted. Variant, highlight and a two-valued state each redraw only when
 * they change. State 0 shows the button smaller, and in disc-only mode also at opacity 50. Any
 * other state shows it full size, at opacity 100 in disc-only mode.
 */
package unnamed;

import java.awt.Rectangle;

public class SelectableButton extends ImageSprite implements Selectable
{
    private UniversalMenuXlet player;
    private ImageFrame[][] glyphs;
    private int state;
    private int variant;
    private boolean highlighted;
    private Rectangle[] bounds;

    public SelectableButton(UniversalMenuXlet player, FocusNavigator navigator, ImageFrame[][] glyphs, int x, int y, int zOrder)
    {
        super(navigator, glyphs[0][0], x, y, zOrder);
        this.player = player;
        this.glyphs = glyphs;
        state = 0;
        variant = 0;
        highlighted = false;
        // One rectangle per variant, sized from that variant's plain frame, so shrinking always
        // starts from the full size.
        bounds = new Rectangle[glyphs.length];
        int length = glyphs.length;
        for(int i3 = 0; i3 < length; i3++)
            bounds[i3] = new Rectangle(x, y, glyphs[i3][0].getWidth(), glyphs[i3][0].getHeight());

        updateAppearance();
    }

    public void setValue(int value)
    {
        if(state == value)
            return;
        state = value;
        updateAppearance();
    }

    public int getStatus()
    {
        return state;
    }

    public int getCount()
    {
        return 2;
    }

    public void setVariant(int variant)
    {
        if(this.variant == variant)
            return;
        this.variant = variant;
        updateAppearance();
    }

    public void setHighlighted(boolean highlighted)
    {
        if(this.highlighted == highlighted)
            return;
        this.highlighted = highlighted;
        updateAppearance();
    }

    private void updateAppearance()
    {
        if(player.isDiscOnlyMode())
        {
            // A highlighted button needs a second frame in its variant's row.
            setImage(glyphs[variant][highlighted ? 1 : 0]);
            if(state == 0)
            {
                setOpacity(50);
                shrinkBounds(variant, 75);
            } else
            {
                setOpacity(100);
                shrinkBounds(variant, 100);
            }
        } else
        {
            setImage(glyphs[variant][highlighted ? 1 : 0]);
            if(state == 0)
                shrinkBounds(variant, 90);
            else
                shrinkBounds(variant, 100);
        }
    }

    /**
     * Shrinks about the centre using integer division. For a 200x60 frame at 90 percent, dx = 200
     * - 180 = 20 and dy = 60 - 54 = 6, giving bounds (x+10, y+3, 180, 54).
     */
    private void shrinkBounds(int index, int percent)
    {
        Rectangle rectangle = bounds[index];
        int dx = rectangle.width - (rectangle.width * percent) / 100;
        int dy = rectangle.height - (rectangle.height * percent) / 100;
        setBounds(rectangle.x + dx / 2, rectangle.y + dy / 2, rectangle.width - dx, rectangle.height - dy);
    }
}
