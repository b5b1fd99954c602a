package unnamed;

class TopFrameAnimationDelayed extends CompositeSequence {
	private final MenuFactory owner3;

	private final AnimatedFrameSet outerLayer;
	
	private final AnimatedFrameSet innerLayer;

	TopFrameAnimationDelayed( MenuFactory owner3,final ViewHost viewHost,
                              final AnimatedFrameSet outerLayer,
                              final AnimatedFrameSet innerLayer ) {
		super( viewHost );
		this.owner3 = owner3;
		this.outerLayer = outerLayer;
		this.innerLayer = innerLayer;
	}

	public void play() {
		this.outerLayer.show();
		this.owner3.primaryFrames.show();
		// Always shows page 0, after the primary frames and before the secondary and tertiary
		// frames.
		this.owner3.pageFrames.showPage( 0 );
		this.owner3.secondaryFrames.show();
		this.owner3.tertiaryFrames.show();
		this.innerLayer.show();

	}

}
