/*
 * A composite sequence that, on activation, refreshes the outer layer, then the factory's alt
 * group sprite, then its alt stroke and fill sprites, and then the inner layer. Between the group
 * and the stroke it puts the alt active group sprite on its last page, which is getRate() - 1.
 */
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

	public void onActivated() {
		this.outerLayer.refresh();
		this.owner5.altGroupSprite.refresh();
		// The alt active group runs reversed, so it shows its last page, where its run begins.
		this.owner5.altActiveGroupSprite.showPage( this.owner5.altActiveGroupSprite.getRate() - 1 );
		this.owner5.altStrokeSprite.refresh();
		this.owner5.altFillSprite.refresh();
		this.innerLayer.refresh();
	}

}
