/*
 * Menu action that switches the owner to another menu. The targets form a matrix: the row comes
 * from the owner's getDuration(), and the column is 1 while the owner reports isBusy() and 0
 * otherwise. perform and getCurrentTarget make this same choice. The owner must also be an
 * ExtendedPlayer, or the casts throw ClassCastException.
 */
package unnamed;

public class ActionItem extends Action {

    protected final UniversalMenuXlet owner;
    protected final UniversalMenu targets[][];
    protected String label;

    public ActionItem(UniversalMenuXlet owner, UniversalMenu target, String label) {
        this(owner, new UniversalMenu[]{
            target, target
        }, label);
    }

    public ActionItem(UniversalMenuXlet owner, UniversalMenu[] targets, String label) {
        this(owner, ArrayUtils.filledUniversalMenuMatrix(targets[0], targets[1]), label);
    }

    public ActionItem(UniversalMenuXlet owner, UniversalMenu[][] targets, String label) {
        this.owner = owner;
        this.targets = targets;
        this.label = label;
    }

    public int getKind() {
        return 1;
    }

    public String getLabel() {
        // Appends " Menu" once and stores the result, so "Extras" becomes "Extras Menu" on the
        // first call and stays that way. A label that already holds "menu" in any case, such as
        // "Main menu", is returned unchanged.
        if (label.toUpperCase().indexOf("MENU") == -1) {
            label = (new StringBuffer()).append(label).append(" Menu").toString();
        }
        return label;
    }

    public boolean hasLabel() {
        return label != null && !label.equals("");
    }

    public boolean isSelectable() {
        return true;
    }

    public void perform() {
        ((ExtendedPlayer) owner).setSelected(((ExtendedPlayer) owner).isBusy() ? targets[((ExtendedPlayer) owner).getDuration()][1] : targets[((ExtendedPlayer) owner).getDuration()][0]);
    }

    public UniversalSubMenu getSubMenu() {
        if (targets[0][0] instanceof UniversalSubMenu) {
            return (UniversalSubMenu) targets[0][0];
        } else {
            return null;
        }
    }

    public UniversalMenu getCurrentTarget() {
        return ((ExtendedPlayer) owner).isBusy() ? targets[((ExtendedPlayer) owner).getDuration()][1] : targets[((ExtendedPlayer) owner).getDuration()][0];
    }
}
