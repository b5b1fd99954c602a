package unnamed;

/**
 * Reversed stop panel of a MenuFactory: its second pair of row sprites, both run reversed. When
 * the panel starts, both show their last page, where their runs begin.
 */
class ItemStopAlt extends CompositeSequence {
	private final MenuFactory owner;

	ItemStopAlt( final MenuFactory owner, final ViewHost viewHost ) {
		super( viewHost );
		this.owner = owner;
	}

	public void onActivated() {
		this.owner.rowAlt2Sprite.showPage( this.owner.rowAlt2Sprite.getRate() - 1 );
		this.owner.rowAlt3Sprite.showPage( this.owner.rowAlt3Sprite.getRate() - 1 );
	}

}
