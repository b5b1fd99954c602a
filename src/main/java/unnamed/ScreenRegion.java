package unnamed;

/**
 * Pairs an image surface with its offset inside the owning chapter menu.
 */
class ScreenRegion {

	public ImageFrame surface;
	// Offset location of the sub-region
	public int left;
	public int top;
	// Reference to parent object
	private final ChapterMenu2 owner;

	public ScreenRegion(ChapterMenu2 owner, ImageFrame surface, int left, int top) {
		this.owner = owner;
		this.surface = surface;
		this.left = left;
		this.top = top;
	}
}
