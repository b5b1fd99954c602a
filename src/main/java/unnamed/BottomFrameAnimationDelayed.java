package unnamed;

class BottomFrameAnimationDelayed extends CompositeSequence {
	private final MenuFactory owner5;

	private final AnimatedFrameSet outerLayer;
	
	private final AnimatedFrameSet innerLayer;

	BottomFrameAnimationDelayed( MenuFactory owner5,final ViewHost viewHost,
                                 final AnimatedFrameSet outerLayer,
                                 final AnimatedFrameSet innerLayer ) {
		super( viewHost );
		this.owner5 = owner5;
		this.outerLayer = outerLayer;
		this.innerLayer = innerLayer;
	}

	public void play() {
		this.outerLayer.show();
		this.owner5.headerFrames.show();
		// Shows the page before the current one: current page 3 shows page 2. A current page of 0
		// asks for page -1.
		this.owner5.pageSelector.showPage( this.owner5.pageSelector.getCurrentPage() - 1 );
		this.owner5.separatorFrames.show();
		this.owner5.footerFrames.show();
		this.innerLayer.show();
	}

}
