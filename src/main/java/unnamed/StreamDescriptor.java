package unnamed;

/**
 * Read-only view of a stream's language, description, index, format and count.
 */
public interface StreamDescriptor
{
	public String getLanguage();

	public String getDescription();

	public int getIndex();

	public String getFormat();

	public int getCount();

	/** The ad slot the stream was chosen for. */
	public String getAdSlotId();

	/** The feed, guide version and guide offset of the content the ad plays in. */
	public String getParentFeedId();

	public String getParentGuideVersion();

	public int getParentGuideOffset();

	/** Where in the parent content the ad is inserted. */
	public String getAdInsertionPointLocation();
}
