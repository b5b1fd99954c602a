/*
 * Base for pull-down menus that holds its screen, an item list and a listener list. The
 * constructor installs an empty placeholder group, and pullDownGroup stays that placeholder until
 * loadPullDownGroup replaces it with the group found in the ticker view.
 */
package unnamed;

import java.util.ArrayList;

public abstract class PullDownMenuBase
{
    private TickerScreen menu;
    protected LayeredGlyph pullDownGroup;


    private ArrayList items;
    private ArrayList listeners;


    public abstract void show();

    public PullDownMenuBase(TickerScreen menu)
    {

        this.menu = menu;
        items = new ArrayList();
        listeners = new ArrayList();
        pullDownGroup = new LayeredGlyph(null, 0, 0, 0, 0, 0);
    }

    public abstract MenuItem createLayout();

    public void loadPullDownGroup()
    {
        // The group named pullDownGroup is looked up under option 4 of the ticker view.
        pullDownGroup = (LayeredGlyph)menu.getTickerView().getOption(4).findElement("pullDownGroup");
    }
}
