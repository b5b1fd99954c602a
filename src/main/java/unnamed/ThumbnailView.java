package unnamed;

/**
 * The thumbnail panel of a chapters menu: a navigation panel over the view holding the chapter
 * thumbnails, one button per chapter of the feature. Up and down step through the chapters, right
 * goes over to the page panel, left leaves the menu; choosing a thumbnail plays the feature from
 * its chapter.
 */
public class ThumbnailView extends NavigationMenu {

    public ThumbnailView(UniversalMenuXlet xlet, MenuView thumbnails) {
        super(xlet, thumbnails);
    }

    /**
     * Plays the feature from the chapter of the thumbnail (0 for the first chapter).
     */
    public void onItemSelected(int index) {
        ((ExtendedPlayer) xlet).setPosition(index);
    }

    /**
     * The page panel chose a page (event 2): its first chapter is selected.
     */
    public void onSelect(int event, int key) {
        if (event == 2)
            setSelectedIfChanged(key * xlet.getSpeedCount());
    }

    /**
     * The page panel follows the chapter selected (event 1).
     */
    public void setSelectedIndex(int index) {
        super.setSelectedIndex(index);
        if (getMenuHandler() != null)
            getMenuHandler().notifyOthers(this, 1, index);
    }

    /**
     * Where the panel rests when the menu opens: over the feature the chapter playing (the
     * player's current chapter, 0 for the first; the page panel follows it), else the first.
     */
    public int getIdleIndex() {
        return ((ExtendedPlayer) xlet).getCurrentTime();
    }

    public boolean canRight() {
        return true;
    }

    protected void onLeftFallback() {
        ((ExtendedPlayer) xlet).goBack();
    }
}
