package unnamed;

/**
 * Reversed stop panel of a MenuFactory: its alternate stop sprites, both run reversed. When the
 * panel starts, both show their last page, where their runs begin.
 */
class ItemStopAlt extends CompositeSequence {
	private final MenuFactory owner;

	ItemStopAlt( final MenuFactory owner, final ViewHost viewHost ) {
		super( viewHost );
		this.owner = owner;
	}

	public void onActivated() {
		this.owner.altStopSprite.showPage( this.owner.altStopSprite.getRate() - 1 );
		this.owner.altStopAltSprite.showPage( this.owner.altStopAltSprite.getRate() - 1 );
	}

}
