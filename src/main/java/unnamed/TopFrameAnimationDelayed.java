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

	public void onActivated() {
		this.outerLayer.refresh();
		this.owner3.groupSprite.refresh();
		// Always shows page 0 of the active group, after the group and before the stroke and fill
		// sprites.
		this.owner3.activeGroupSprite.showPage( 0 );
		this.owner3.strokeSprite.refresh();
		this.owner3.fillSprite.refresh();
		this.innerLayer.refresh();

	}

}
