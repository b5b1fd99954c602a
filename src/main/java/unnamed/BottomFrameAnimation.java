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
	 * Refreshes the alt group, stroke and fill sprites between the outer and inner layers. No
	 * active group page is shown, unlike the delayed variant.
	 */
	public void onActivated() {
		this.outerLayer.refresh();
		this.owner4.altGroupSprite.refresh();
		this.owner4.altStrokeSprite.refresh();
		this.owner4.altFillSprite.refresh();
		this.innerLayer.refresh();
	}

}
