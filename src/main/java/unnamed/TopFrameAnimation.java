package unnamed;

/**
 * <code>CompositeSequence</code> that refreshes the outer layer, the
 * menu factory's group, stroke and fill sprites and the inner layer.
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
	 * Refreshes the outer layer first and the inner layer last, with the factory's frame sets
	 * between them. Unlike the delayed variant, no page is shown explicitly.
	 */
	public void onActivated() {
		this.outerLayer.refresh();
		this.owner2.groupSprite.refresh();
		this.owner2.strokeSprite.refresh();
		this.owner2.fillSprite.refresh();
		this.innerLayer.refresh();
	}

}
