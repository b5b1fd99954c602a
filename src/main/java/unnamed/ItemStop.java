package unnamed;

/**
 * Stop panel of a MenuFactory: its row and alternate row sprites, both run forward. When the
 * panel starts, both show their first page.
 */
class ItemStop extends CompositeSequence {
	private final MenuFactory owner;

	ItemStop( final MenuFactory owner, final ViewHost viewHost ) {
		super( viewHost );
		this.owner = owner;
	}

	public void onActivated() {
		this.owner.rowSprite.showPage( 0 );
		this.owner.rowAltSprite.showPage( 0 );
	}

}
