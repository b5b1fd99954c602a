package unnamed;

/**
 * Stop panel of a MenuFactory: its stop and alternate stop sprites, both run forward. When the
 * panel starts, both show their first page.
 */
class ItemStop extends CompositeSequence {
	private final MenuFactory owner;

	ItemStop( final MenuFactory owner, final ViewHost viewHost ) {
		super( viewHost );
		this.owner = owner;
	}

	public void onActivated() {
		this.owner.stopSprite.showPage( 0 );
		this.owner.stopAltSprite.showPage( 0 );
	}

}
