package unnamed;

/**
 * Check panel of a MenuFactory: the metal, the factory's header group sprite and the arrow.
 * When the panel starts, each shows the first frame of its own run.
 */
class HeaderFrameAnimation extends CompositeSequence {
	private final MenuFactory owner;

	private final AnimatedFrameSet metal;

	private final AnimatedFrameSet arrow;

	HeaderFrameAnimation( MenuFactory owner, final ViewHost viewHost,
                          final AnimatedFrameSet metal,
                          final AnimatedFrameSet arrow ) {
		super( viewHost );
		this.owner = owner;
		this.metal = metal;
		this.arrow = arrow;
	}

	/**
	 * The metal and the arrow run forward from page 0. The header group sprite runs reversed,
	 * so it starts on its last page (its only one, as built).
	 */
	public void onActivated() {
		this.metal.showPage( 0 );
		this.owner.headerGroupSprite.showPage( this.owner.headerGroupSprite.getRate() - 1 );
		this.arrow.showPage( 0 );
	}

}
