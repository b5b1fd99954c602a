/*
 * Menu action whose target depends on the host's current mode from getDuration(), which indexes
 * both itemIndexes and itemPositions; host must be an ExtendedPlayer.
 */
package unnamed;

public class StreamMenuItem extends Action {
    private UniversalMenuXlet host;
    private StreamSelectionMenu subMenu;
    private int[] itemIndexes;
    private VersionSwitchMenu action;
    private int[] itemPositions;

    public int getSelectedIndex() {
        return itemIndexes[((ExtendedPlayer) host).getDuration()];
    }

    public void perform() {
        // An index of -1 with a VersionSwitchMenu present makes the action the host's selection,
        // after it gets the row and column; otherwise activateFeatureStream receives the index.
        if (itemIndexes[((ExtendedPlayer) host).getDuration()] != -1 || action == null) {
            subMenu.activateFeatureStream(itemIndexes[((ExtendedPlayer) host).getDuration()]);
        } else {
            action.setColumn(itemPositions[((ExtendedPlayer) host).getDuration()]);
            action.setRow(itemIndexes[((ExtendedPlayer) host).getDuration()]);
            action.setColumn(itemPositions[((ExtendedPlayer) host).getDuration()]);
            ((ExtendedPlayer) host).setSelected(action);
        }
    }
}
