package unnamed;

/**
 * A button whose label is Play Movie, Paused Movie or Top Menu depending on the state of the player.
 */
public class PlayMovieButton extends Action {
    /**
     * The player this button controls
     */
    protected UniversalMenuXlet player;

    /**
     * Gets the Button Type that this button should be bound to.
     *
     * @return The Button Template number that this object should be bound to
     */
    public int getKind() {
        return 1;
    }

    /**
     * Gets the Label for this object
     *
     * @return The String representing the Menu Item description, or null when the player is not busy
     */
    public String getLabel() {
        // The label follows the same busy, hybrid and rate checks as perform(). A rate of exactly
        // 0 shows "Play Movie", because a press then sets the rate to 1. When the player is not
        // busy the label is null, even though perform() still acts.
        if (((BasePlayerScreen) player).isBusy()) {
            if (player.isHybridRequired()) {
                if (DiscSettings.getPlaybackRate() == 0F) {
                    return "Play Movie";
                } else {
                    return "Paused Movie";
                }
            } else {
                return "Top Menu";
            }
        }
        return null;
    }

    /**
     * Determines if the current object is a selectable object for performing actions upon.
     *
     * @return true if the object is selectable, false otherwise.
     */
    public boolean isSelectable() {
        return true;
    }

    /**
     * Activates this button object and performs whatever default actions are declared by the object
     * when activated by the user through a key press.
     */
    public void perform() {
        if (((BasePlayerScreen) player).isBusy()) {
            if (player.isHybridRequired()) {
                // A rate of exactly 0 is set to 1. Any other rate is set to 0.
                if (DiscSettings.getPlaybackRate() == 0F) {
                    DiscSettings.setPlaybackRate(1F);
                } else {
                    DiscSettings.setPlaybackRate(0F);
                }
            } else {
                ((BasePlayerScreen) player).stopPlayer();
            }
        } else if (GprRegisters.getFlag140()) {
            // When the player is not busy, the episode play-all flag chooses between the next
            // episode and play-all set from episode 0 followed by the previous episode.
            player.playNextEpisode();
        } else {
            player.setAllWindowsEnabled(true, 0);
            player.playPreviousEpisode();
        }
    }
}
