/*
 * Base for menu actions: execute just runs perform, and each query has a neutral default that
 * subclasses override: -1 for order, position and kind, an empty label, not selectable, and
 * enabled.
 */
package unnamed;

public abstract class Action {

    public Action() {
    }

    public void execute() {
        perform();
    }

    public abstract void perform();

    public int getOrder() {
        return -1;
    }

    public int getPosition() {
        return -1;
    }

    public int getKind() {
        return -1;
    }

    public String getLabel() {
        return "";
    }

    public boolean hasLabel() {
        return false;
    }

    public boolean isSelectable() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    /**
     * The playlist the action plays, -1 when it plays none.
     */
    public int getPlaylistIdIfApplicable() {
        return -1;
    }
}
