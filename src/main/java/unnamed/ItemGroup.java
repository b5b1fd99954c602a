package unnamed;

import java.util.ArrayList;

/**
 * An action made of the actions of one script group, run in order and reported once to the
 * selection listener under the group's id and name.
 */
public class ItemGroup implements PropertyOp {

	private SelectionListener listener;
	private String id;
	private String name;
	private ArrayList children = new ArrayList();

	public ItemGroup(SelectionListener listener, String id, String name) {
		this.listener = listener;
		this.id = id;
		this.name = name;
	}

	public void addChild(PropertyOp action) {
		children.add(action);
	}

	/**
	 * Undoes the children in reverse order, so the last applied is undone first.
	 */
	public void undo(ViewListener viewListener) {
		for (int i = children.size() - 1; i >= 0; i--) {
			((PropertyOp) children.get(i)).undo(viewListener);
		}
	}

	public void apply(ViewListener viewListener) {
		if (listener != null) {
			listener.onSelect(id, name);
		}
		for (int i = 0; i < children.size(); i++) {
			((PropertyOp) children.get(i)).apply(viewListener);
		}
	}

	/**
	 * The contexts the whole group may run in. A child order of 1 runs anywhere and restricts
	 * nothing; other orders are masks, and the group keeps only the bits every such child allows.
	 * For example, children of 6, 1 and 2 give 2; children of 2 and 8 give 0. An empty group or
	 * one of only 1s gives 1.
	 */
	public int getOrder() {
		int order = 1;
		boolean restricted = false;
		for (int i = 0; i < children.size(); i++) {
			int childOrder = ((PropertyOp) children.get(i)).getOrder();
			if (childOrder == 1) {
				continue;
			}
			order = restricted ? (order & childOrder) : childOrder;
			restricted = true;
		}
		return order;
	}
}
