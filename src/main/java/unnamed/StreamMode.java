/*
 * Value holder for a primary video resolution plus an enabled flag. The public constructors always
 * leave the flag off, and the no-argument one also leaves primary null, so FLAGGED, built through
 * the private constructor, is the only enabled instance here. DEFAULT and FLAGGED both use 480i.
 */
package unnamed;

public class StreamMode
{
	public static final StreamMode DEFAULT = new StreamMode(VideoResolution.RES_480I);
	public static final StreamMode FLAGGED = new StreamMode(VideoResolution.RES_480I, null, null, true);

	private VideoResolution primary;
	private VideoResolution secondary;
	private VideoResolution tertiary;
	private boolean enabled;

	public StreamMode()
	{
		this(null, null, null, false);
	}

	public StreamMode(VideoResolution primary)
	{
		this(primary, null, null, false);
	}

	private StreamMode(VideoResolution primary, VideoResolution secondary, VideoResolution tertiary, boolean enabled)
	{
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
		this.enabled = enabled;
	}

	public VideoResolution getPrimary()
	{
		return primary;
	}

	public boolean isEnabled()
	{
		return enabled;
	}
}
