package unnamed;

class BottomFrameAnimation extends CompositeSequence {
	private final MenuFactory owner4;

	private final AnimatedFrameSet outerLayer;
	
	private final AnimatedFrameSet innerLayer;

	BottomFrameAnimation( MenuFactory owner4,final ViewHost viewHost,
                          final AnimatedFrameSet outerLayer,
                          final AnimatedFrameSet innerLayer ) {
		super( viewHost );
		this.owner4 = owner4;
		this.outerLayer = outerLayer;
		this.innerLayer = innerLayer;
	}

	/**
	 * Shows header, separator and footer frames between the outer and inner layers. No page
	 * selector page is shown, unlike the delayed variant.
	 */
	public void play() {
		this.outerLayer.show();
		this.owner4.headerFrames.show();
		this.owner4.separatorFrames.show();
		this.owner4.footerFrames.show();
		this.innerLayer.show();
	}

}
