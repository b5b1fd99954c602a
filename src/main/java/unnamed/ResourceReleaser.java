package unnamed;

class ResourceReleaser extends CompositeSequence {
	private final AnimatedFrameSet first;
	private final AnimatedFrameSet second;
	private final ControlPanelFactory context;
	
	ResourceReleaser(ControlPanelFactory context, ViewHost view, AnimatedFrameSet first, AnimatedFrameSet second) {
		super(view);
		this.context = context;
		this.first = first;
		this.second = second;
	}
	
	/**
	 * Refreshes the first frame set, then the context's group, stroke and fill sprites, then the
	 * second set, so each shows the first frame of its run.
	 */
	public void onActivated() {
		first.refresh();
		
		context.groupSprite.refresh();
		
		context.strokeSprite.refresh();
		
		context.fillSprite.refresh();
		
		second.refresh();
	}

}
