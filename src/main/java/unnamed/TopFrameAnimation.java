package unnamed;

/**
 * <code>CompositeSequence</code> that shows the outer layer, the
 * menu factory's primary, secondary and tertiary frames and the inner layer.
 */
class TopFrameAnimation extends CompositeSequence {
	private final MenuFactory owner2;

	private final AnimatedFrameSet outerLayer;
	
	private final AnimatedFrameSet innerLayer;

	TopFrameAnimation( MenuFactory owner2,final ViewHost viewHost,
                       final AnimatedFrameSet outerLayer,
                       final AnimatedFrameSet innerLayer ) {
		super( viewHost );
		this.owner2 = owner2;
		this.outerLayer = outerLayer;
		this.innerLayer = innerLayer;
	}

	/**
	 * Shows the outer layer first and the inner layer last, with the factory's frame sets between
	 * them. Unlike the delayed variant, no page is shown.
	 */
	public void play() {
		this.outerLayer.show();
		this.owner2.primaryFrames.show();
		this.owner2.secondaryFrames.show();
		this.owner2.tertiaryFrames.show();
		this.innerLayer.show();
	}

}
