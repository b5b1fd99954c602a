package unnamed;

/**
 * Label panel of a MenuFactory: the metal, the factory's label sprite and the arrow. When the
 * panel starts, each shows the first frame of its own run, so nothing keeps a stale frame.
 */
class ItemSetLabel extends CompositeSequence {
	private final MenuFactory owner;

	private final AnimatedFrameSet metal;

	private final AnimatedFrameSet arrow;

	ItemSetLabel( MenuFactory owner, final ViewHost viewHost,
                  final AnimatedFrameSet metal,
                  final AnimatedFrameSet arrow ) {
		super( viewHost );
		this.owner = owner;
		this.metal = metal;
		this.arrow = arrow;
	}

	/**
	 * The metal and the arrow run reversed, so they start on their last page; the label sprite
	 * runs forward from page 0.
	 */
	public void onActivated() {
		this.metal.showPage( this.metal.getRate() - 1 );
		this.owner.labelSprite.showPage( 0 );
		this.arrow.showPage( this.arrow.getRate() - 1 );
	}

}
