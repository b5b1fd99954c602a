/*
 * Action that looks up its branch target in targets, using the host's getDuration value as the
 * position. When that target is -1 and a fallback menu exists, the fallback is given this action's
 * index and targets[index] and is then selected. Otherwise the target is sent to
 * activateFeatureStream.
 */
package unnamed;

public class BranchAction extends Action {
    private UniversalMenuXlet player;
    private StreamSelectionMenu stateHolder;
    private int[] targets;
    private VersionSwitchMenu fallback;
    private final int index;

    public BranchAction(UniversalMenuXlet player, StreamSelectionMenu stateHolder, int count) {
        // Uses an array from filledIntArray(count), no fallback menu and index -1.
        this(player, stateHolder, ArrayUtils.filledIntArray(count), null, -1);
    }

    public BranchAction(UniversalMenuXlet player, StreamSelectionMenu stateHolder, int[] targets, VersionSwitchMenu fallback, int index) {
        this.player = player;
        this.stateHolder = stateHolder;
        this.targets = targets;
        this.fallback = fallback;
        this.index = index;
    }

    public int getCurrentTarget() {
        return targets[((BasePlayerScreen) player).getDuration()];
    }

    public void perform() {
        // For example, with duration 2, targets {3, 7, -1} and index 0, the fallback gets column 0
        // and row 3. Without a fallback, -1 is passed to activateFeatureStream.
        if (targets[((BasePlayerScreen) player).getDuration()] == -1 && fallback != null) {
            fallback.setColumn(index);
            fallback.setRow(targets[index]);
            ((BasePlayerScreen) player).setSelected(fallback);
        } else {
            stateHolder.activateFeatureStream(targets[((BasePlayerScreen) player).getDuration()]);
        }
    }
}
