package unnamed;

import java.awt.Graphics2D;

public class TitleView extends AbstractGlyph implements Selectable {


    public ImageSprite player;
    public ImageFrame[] items;
    public ProgressBarWithHead view;
    private int mode;

    public boolean enabled;
    /**
     * Creates a new TitleView under the given parent at the given z-order.
     */
    public TitleView(FocusNavigator parent, int zOrder) {
        super(parent, zOrder);
    }

    public void selectPlayer(int i) {

        // i must be a valid index into items.
        player.setImage(items[i]);
    }

    public int getStatus() {
        return mode;
    }




    public int getCount() {
        // Fixed at 3, independent of items.
        return 3;
    }

    public void setValue(int newMode) {
        view.setVisible(false);
        // Replaces the bar on every call, sized to the player's bounds under the player's parent;
        // the old one is hidden first, so view must already be set before the first call.
        view = new ProgressBarWithHead(player.duplicate(),player, null,enabled);
        if (newMode > 0) {
            view.setVisible(true);
        } else {
            view.setVisible(false);
        }
        mode = newMode;
    }



    public void setVisible(boolean b) {
        player.setVisible(b);

    }

    public int getHeight() {
        return player.getHeight();
    }

    public void setOpacity(int opacity)

    {
        player.setOpacity(opacity);

    }

    protected void paintContent(Graphics2D g) {
    }

    public void setPosition(int x, int y) {
        super.setPosition(x, y);
        player.setPosition(x, y);

    }
}
