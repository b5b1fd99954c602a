/*
 * Extends BaseSource with a session getter, channel and track openers that may throw, a readiness
 * check, a float rate setter and getter, a count and a name.
 */
package unnamed;

public interface MediaSource extends BaseSource {

    public EntryList getSession() throws Exception;

    public StreamInfo openChannel(String discId, int index) throws Exception;

    public EventSink openTrack(VideoResolution resolution) throws Exception;

    public boolean isReady();

    public void setRate(float rate);

    public float getRate();

    public int getCount();

    public String getName2();
}
