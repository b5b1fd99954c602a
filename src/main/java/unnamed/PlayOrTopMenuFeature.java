/*
 * Offers a single menu action that either toggles pause/play or stops the player, depending on the
 * player's busy state and its hybrid and preview flags. getLabel and perform make the same checks,
 * so the label matches what perform will do. The player must be a BasePlayerScreen, because both
 * methods cast to it.
 */
package unnamed;

public class PlayOrTopMenuFeature extends Action {
    protected UniversalMenuXlet player;

    public PlayOrTopMenuFeature(UniversalMenuXlet player) {
        this.player = player;
    }

    public int getKind() {
        return 1;
    }

    public String getLabel() {
        String paused = null;
        // When the player is idle and previews are unsupported, getLabel returns null, so no label
        // text is offered.
        if (!((BasePlayerScreen) player).isBusy() && !player.isPreviewSupported()) {
            return paused;
        }
        if (player.isHybridRequired()) {
            // Only a speed of exactly 0.0 selects the play text. Any other speed, such as 1.0,
            // selects the paused text.
            if (DiscSettings.getSpeed() == 0.0F) {
                paused = "Play Movie";
            } else {
                paused = "Paused Movie";
            }
        } else {
            paused = "Top Menu";
        }
        return paused;
    }

    public boolean isSelectable() {
        return true;
    }

    public void perform() {
        if (((BasePlayerScreen) player).isBusy()) {
            if (player.isHybridRequired() || player.isPreviewSupported()) {
                // Toggles speed between 0.0 and 1.0. Any nonzero speed, such as 2.0, is set to 0.0
                // rather than back to 1.0.
                if (DiscSettings.getSpeed() == 0.0F) {
                    DiscSettings.setSpeed(1.0F);
                } else {
                    DiscSettings.setSpeed(0.0F);
                }
            } else {
                // The flag is set before stopPlayer runs, so anything that stopPlayer triggers
                // already sees it as true.
                player.dolbyVisionEnabled = true;
                Logger.log(2, (new StringBuffer())
                        .append("PlayFeatureOrTopMenuSpecialFeature - run() - returnToMainMenuViaMenuButton = ")
                        .append(player.dolbyVisionEnabled).toString());
                ((BasePlayerScreen) player).stopPlayer();
            }
        } else {
            ((BasePlayerScreen) player).playForward();
        }
    }
}
