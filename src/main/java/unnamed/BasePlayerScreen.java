package unnamed;

/**
 * The menu player screen the menu xlet is built on: the {@link ExtendedPlayer} with what the
 * menus, scenes and controllers ask of their host besides it: showing and focusing menus, a menu
 * shown over the video, jobs run on the lifecycle queue, the pop-up state and subtitle selection.
 */
public abstract class BasePlayerScreen extends ExtendedPlayer
{
    /**
     * The menu shown over the video by {@link #addView(MenuNode)}, or null.
     */
    private MenuNode shownView;

    /**
     * Runs the job on the lifecycle queue; its onCompleted comes back on the message thread.
     */
    public void handleEvent(Job job)
    {
        this.lifecycle.enqueue(job);
    }

    /**
     * Makes the menu the current item, keeping the button it has selected.
     */
    public void showScreen(MenuNode screen)
    {
        this.changeSelection(screen, screen.getSelectedIndex());
    }

    /**
     * Plays the top menu (the player's reset).
     */
    public void showTopMenu()
    {
        this.stopPlayer();
    }

    /**
     * Makes the menu the current item unless it already is.
     */
    public void setFocusMenu(MenuNode menu)
    {
        if (this.getCurrentItem() != menu)
            this.changeSelection(menu, menu.getSelectedIndex());
    }

    /**
     * Focuses the button of the menu: through the focus path when the menu is on it, else by
     * selecting the button in the menu for when it is shown.
     */
    public void setFocusButton(MenuNode menu, int button)
    {
        if (this.containsItem(menu))
            this.focusItem(menu, button);
        else
            menu.setSelectedIfChanged(button);
    }

    /**
     * True while a menu is open over the playing video (the pop-up menu).
     */
    public boolean isPopupShowing()
    {
        return this.isBusy() && this.getCurrentItem() != null;
    }

    /**
     * True while a video plays, so a playback time can be shown.
     */
    public boolean hasPlaybackTime()
    {
        return this.isBusy();
    }

    /**
     * The menus use their alternate (pop-up) layout while a video plays.
     */
    public boolean isAlternateLayout()
    {
        return this.isBusy();
    }

    /**
     * Selects the subtitle stream and whether subtitles show.
     */
    public void selectSubtitle(int stream, boolean showing)
    {
        this.setTrackEnabled(stream, showing);
    }

    /**
     * Switches the video playing to the angle.
     */
    public void setAngle(int angle)
    {
        DiscSettings.setAngle(angle);
    }

    /**
     * Shows the menu over the video in place of the one shown before; null shows none.
     */
    public void addView(MenuNode view)
    {
        if (this.shownView != null && this.shownView != view)
            this.player.setItemVisible(this.shownView, false);
        this.shownView = view;
        if (view != null)
            this.player.setItemVisible(view, true);
    }

    /**
     * Hides the menu if it is the one shown over the video.
     *
     * @return whether it was shown
     */
    public boolean removeView(MenuNode view)
    {
        if (view == null || view != this.shownView)
            return false;

        this.player.setItemVisible(view, false);
        this.shownView = null;
        return true;
    }

    /**
     * Stops the video playing.
     */
    public void stopMedia()
    {
        DiscSettings.stop();
    }

    /**
     * Lets go of the scene that had the keys, once it has finished.
     */
    public void cleanUp()
    {
        this.releaseKeyListener();
    }

    /**
     * Goes on from a finished scene: back to the menu it came from, or the top menu.
     */
    public void enterNextState()
    {
        this.flush();
    }

    /**
     * The playback controller of this screen.
     */
    public PlaybackInterface getController()
    {
        return this.player;
    }
}
