package unnamed;

/**
  * A command that passes a stored index to a stream selection menu.
  */
public class IndexedCommand extends Action {
	

	private StreamSelectionMenu target;
	private int index;
	
	/**
	 * Constructs a new IndexedCommand.
	 * @param target  the target to execute on
	 * @param index   the index to pass to the target
	 */
	public IndexedCommand(StreamSelectionMenu target, int index) {
		this.target=target;
		this.index=index;
	}
	
	/**
	 * Returns the index this command passes to its target.
	 * 
	 * @return  the index
	 */
	public int getIndex() { return index; }

	/* Implements Action.perform */
	public void perform() {
		// Every execution passes the same index fixed at construction.
		target.playFeatureStreamAndRefresh(index);
	}

}
