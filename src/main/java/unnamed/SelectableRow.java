/*
 * A BaseMenu row where only activation reacts: selection forwards action code 3, and focus changes
 * do nothing.
 */
package unnamed;

public class SelectableRow extends BaseMenu {

    public SelectableRow(UniversalMenuXlet player, ContentSource content, int columns, int xAdvance) {
        super(player, content, columns, xAdvance);
    }

    protected void onFocusGained(int index) {
    }


    protected void onFocusLost(int index) {
    }

    public void onItemSelected(int index) {
        onKeyAction(index, 3);
    }

	/**
	 * In disc-only mode, this fades the chosen item through the MenuConstants alpha sequence; in
	 * any other mode it does nothing.
	 */
	public void selectEntry(int index) {
        if (xlet.isDiscOnlyMode()) {
            AnimatedFrameSet frames = new AnimatedFrameSet(source.getContext(), MenuConstants.alphas.length);
            frames.setElement(items[index]);
            frames.setAlphas(MenuConstants.alphas);
            frames.prepareForward();
            dispatch(frames);
        }
    }

}
