package unnamed;

/**
 * A menu entry standing for another one: selecting it runs its target action, and it is linked to
 * a play-all feature elsewhere in the menus, so that feature can also be reached from this
 * entry's menu.
 */
public class LinkedFeature extends Action {

    private final Action target;

    private final Action linkedFeature;

    public LinkedFeature(Action target, Action linkedFeature) {
        this.target = target;
        this.linkedFeature = linkedFeature;
    }

    /**
     * The action run when this entry is selected.
     */
    public Action getTarget() {
        return target;
    }

    /**
     * The play-all feature this entry is linked to.
     */
    public Action getLinkedFeature() {
        return linkedFeature;
    }

    public void perform() {
        target.execute();
    }
}
