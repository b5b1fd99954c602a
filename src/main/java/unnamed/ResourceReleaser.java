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
	 * Resets the first frame set, then the context's group, stroke and fill sprites, then the
	 * second set.
	 */
	public void release() {
		first.reset();
		
		context.groupSprite.reset();
		
		context.strokeSprite.reset();
		
		context.fillSprite.reset();
		
		second.reset();
	}

}
