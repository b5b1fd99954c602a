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
}
