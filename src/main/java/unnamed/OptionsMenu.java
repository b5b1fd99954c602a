/*
 * A navigation menu whose entries are a confirm, cancel and exit set plus stream indices, with its
 * behaviour shaped by whether the player screen is busy. onItemSelected dispatches the choice.
 * setSelectedIndex and onSelectionChanged clamp indices past the allowed range back to
 * CONFIRM_INDEX using the same rules, then refresh the model. The menu also serves as its own item
 * factory, returning one of two fixed views.
 */
package unnamed;

public class OptionsMenu extends NavigationMenu implements ItemFactory {


    /**
     * These three indices are static and mutable; they hold 0 until something assigns them.
     */
    public static int CANCEL_INDEX;
    public static int CONFIRM_INDEX;
    public static int EXIT_INDEX;
    private MenuView focusLeft;
    private MenuView focusRight;
    private Action action;

    public OptionsMenu(UniversalMenuXlet xlet, MenuView focusLeft, MenuView focusRight) {
        super(xlet, focusLeft);
        this.focusLeft = focusLeft;
        this.focusRight = focusRight;
    }

    protected void initialize() {
        // Clearing clickSound at initialization leaves this menu without a click sound.
        clickSound = null;
    }

    public void onItemSelected(int index) {
        // Cancel always runs the stored action. Confirm plays forward when idle and runs the
        // action when busy.
        if (index == CANCEL_INDEX) {
            runAction();

        } else if (index == CONFIRM_INDEX) {
            if (!((BasePlayerScreen) xlet).isBusy()) {
                ((BasePlayerScreen) xlet).playForward();
            } else {
                runAction();
            }
        } else if (index != EXIT_INDEX) {
            // For a ready stream in play-all mode on the active version, choosing the active
            // stream again deactivates the streamer, unpauses and clears the choice to -1;
            // choosing any other stream makes it active.
            if (xlet.activeStreamer.isStreamReady(index)) {
                if (xlet.isPlayAllEnabled() && xlet.isActiveVersion()) {
                    if (xlet.getActiveUControlStream() == index) {
                        if (xlet.isPlayAllEnabled() || xlet.activeStreamer.hasFocus()) {
                            xlet.activeStreamer.deactivate();
                            xlet.setPaused(false);
                        }
                        xlet.setActiveUControlStream(-1);
                    } else {
                        xlet.setActiveUControlStream(index);
                    }

                    refreshButtons();
                } else {
                    // Outside that mode, the version menu gets the selected index as its range
                    // start, with offset 0, and opens over the current menu.
                    getModel().refresh();
                    ((SliceAction) xlet.versionMenu).setRange(getSelectedIndex(), 0L);
                    xlet.openOverCurrent(xlet.versionMenu);
                }
            } else {
                // For a stream that is not ready, the position of the matching item in the current
                // menu data goes to onPauseChanged.
                xlet.onPauseChanged(xlet.getCurrentMenuData().getItems()[index].getPosition());
                getModel().refresh();
            }
        }
    }

    /**
     * Reports the selection only for a selectable (reportable) action, but always runs it.
     */
    protected void runAction() {
        if (action != null) {
            if (action.isSelectable()) {
                PlaybackReporter.reportUControlSelection(xlet, action.getLabel());
            }
            action.execute();
        }
    }

    public void onKeyRed() {
        refreshButtons();

        super.onKeyRed();
    }

    public void onSelect(int menuIndex, int itemIndex) {
        // Menu 0 maps item 0 to confirm, item 1 to cancel (or confirm when busy) and item 2 to
        // index 0; menu 3 selects the item index directly.
        if (menuIndex == 0) {
            if (itemIndex == 0) {
                setSelectedIfChanged(CONFIRM_INDEX);
            } else if (itemIndex == 1) {
                setSelectedIfChanged(!((BasePlayerScreen) xlet).isBusy() ? CANCEL_INDEX : CONFIRM_INDEX);
            } else if (itemIndex == 2) {
                setSelectedIfChanged(0);
            }
        } else if (menuIndex == 3) {
            setSelectedIfChanged(itemIndex);
        }

        refreshButtons();
    }

    public void onSelectionChanged(int menuIndex, int itemIndex) {
        // When busy, an exit entry in the last slot lets indices up to EXIT_INDEX through;
        // otherwise anything from CANCEL_INDEX up becomes confirm. When idle, the bound is
        // EXIT_INDEX or above CANCEL_INDEX. Example, idle, with CONFIRM 0, CANCEL 1, EXIT 2 and
        // five items: index 3 is above cancel, so it becomes 0.
        if (((BasePlayerScreen) xlet).isBusy()) {
            if (EXIT_INDEX == getCount() - 1) {
                if (menuIndex > EXIT_INDEX) {
                    menuIndex = CONFIRM_INDEX;
                }
            } else if (menuIndex >= CANCEL_INDEX) {
                menuIndex = CONFIRM_INDEX;
            }
        } else if (EXIT_INDEX == getCount() - 1) {
            if (menuIndex > EXIT_INDEX) {
                menuIndex = CONFIRM_INDEX;
            }
        } else if (menuIndex > CANCEL_INDEX) {
            menuIndex = CONFIRM_INDEX;
        }

        super.onSelectionChanged(menuIndex, itemIndex);
    }

    public void setSelectedIndex(int index) {
        if (((BasePlayerScreen) xlet).isBusy()) {
            if (EXIT_INDEX == getCount() - 1) {
                if (index > EXIT_INDEX) {
                    index = CONFIRM_INDEX;
                }
            } else if (index >= CANCEL_INDEX) {
                index = CONFIRM_INDEX;
            }
        } else if (EXIT_INDEX == getCount() - 1) {
            if (index > EXIT_INDEX) {
                index = CONFIRM_INDEX;
            }
        } else if (index > CANCEL_INDEX) {
            index = CONFIRM_INDEX;
        }

        // Selecting the exit entry runs super with focusSound set to null; the saved sound is put
        // back right after.
        AudioPanPlayer savedFocusSound = this.focusSound;
        if (index == EXIT_INDEX) {
            this.focusSound = null;
        }

        super.setSelectedIndex(index);
        this.focusSound = savedFocusSound;
        refreshButtons();
    }

    protected void refreshButtons() {
        // Every branch of the loop calls refresh, so the model is refreshed CONFIRM_INDEX times,
        // and not at all when that index is 0.
        int buttonCount = CONFIRM_INDEX;

        for (int i = 0; i < buttonCount; ++i) {
            if (i == getSelectedIndex() && (getMenuHandler().getSelectedIndex() == 3)) {
                MenuNode handler = ((BasePlayerScreen) xlet).getCurrentItem();
                boolean busy = (handler == getMenuHandler()) && (getMenuHandler().shouldEnable());
                if (!busy) {
                    getModel().refresh();
                } else {
                    getModel().refresh();
                }
            } else {
                getModel().refresh();
            }
        }
    }

    protected void onRightFallback() {
        // Right navigation is blocked only when the exit entry sits in the last slot and is
        // selected; canRight applies the same test.
        if (EXIT_INDEX != getCount() - 1 || getSelectedIndex() != EXIT_INDEX) {
            super.onRightFallback();
        }
    }

    protected int getInitialIndex() {
        // The first focus goes to confirm while busy and to cancel otherwise.
        return ((BasePlayerScreen) xlet).isBusy() ? CONFIRM_INDEX : CANCEL_INDEX;
    }

    public boolean canUp() {
        return false;
    }

    public boolean canDown() {
        return false;
    }

    public boolean canLeft() {
        return true;
    }

    public boolean canRight() {
        return EXIT_INDEX != getCount() - 1 || getSelectedIndex() != EXIT_INDEX;
    }

    public boolean isDisabled(int itemIndex) {
        return true;
    }

    public MenuView createItem(boolean isFirst, int itemIndex) {
        // The first item gets focusRight; all others get focusLeft.
        if (isFirst) {
            return focusRight;
        } else {
            return focusLeft;
        }
    }

    public MenuView getFocusRight() {
        return focusRight;
    }

    public MenuView getFocusLeft() {
        return focusLeft;
    }
}
