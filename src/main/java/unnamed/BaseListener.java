package unnamed;

/**
 * Base of the player-side listener interfaces (PlayerHost, ResponseListener, Overlay): what the
 * player knows about the content it plays, as the stats reports send it.
 */
public interface BaseListener
{
    /** The studio cookie the reports send as a header. */
    String getCookie();

    String getMfeedId();

    String getFeedType();

    /** The stream of an ad, or null for other content. */
    StreamDescriptor getStreamDescriptor();

    long getReadRate();

    long getWriteRate();

    String getGuideVersion();

    int getTrailerPosition();

    int getGuideOffset();

    int getStreamOffset();

    int getPercentViewed();

    int getSecondsViewed();

    boolean isResumed();

    String getAudioLanguage();

    /** Null or empty when no subtitles are on. */
    String getSubtitleLanguage();

    int getDataStarvedEventCount();

    int getSceneSelectionCount();

    int getChapterSkipCount();

    int getTimeBarShownCount();

    int getAdSequenceWithinInsertionPoint();

    /** Null when the player application is not known. */
    String getPlayerApp();

    boolean isSegment();

    boolean isLastSegment();
}
