/*
 * Provides the single-source steps of a DownloadSequence: it takes the source descriptor from the
 * download task, resolves it through the request factory into a feed, loads a guide named by that
 * feed's icon title as the clip list, and builds its range, segment and download-task requests
 * from the resolved feed.
 */
package unnamed;

import java.io.File;

/**
 * A download sequence for a single stream source.
 */
public class ClipLoader extends DownloadSequence {
  private StreamDescriptor source;
  private PrerollFeed resolved;

  public ClipLoader(PlayerHost host, StreamRequestFactory factory, File workDirectory, DownloadTask downloadTask) {
    super(host, factory, workDirectory, downloadTask);
    source = downloadTask.getSource();
  }

  protected ContentItem createInitialItem() {
    return getHost().openSource(getSourceLocator());
  }

  protected ClipList createContentStore() throws Exception {
    // The resolved feed is kept for getContentViewCount, requestSequence, requestRange and
    // createDownloadTask; any of them called before this step reads null.
    resolved = resolveSource(getSourceLocator());

    GuideLoader guideMgr = new GuideLoader();
    guideMgr.loadGuide(resolved.getIcon().getTitle());
    return guideMgr.getGuide();
  }

  protected int getInitialSequenceNumber() {
    return 1;
  }

  protected int getContentViewCount() {
    // The view count comes from the resolved feed's code, so it depends on createContentStore
    // having run.
    return resolved.getCode();
  }

  protected PlaybackClock requestSequence(ContentItem actualItem) throws Exception {
    return getRequestFactory().requestRange(
            getHost().getCookie(),
            resolved,
            getHost().getReadRate(),
            getHost().getWriteRate(),
            actualItem.getName(),
            actualItem.getTitle());
  }

  protected PlaybackClock requestRange(ContentItem item, long marker, long range) throws Exception {
    return getRequestFactory().requestSegment(getHost().getCookie(), resolved, marker, range, guide, item.getTitle());
  }

  /**
   * {@inheritDoc}
   */
  protected DownloadTask createDownloadTask(MediaSource mediaItem, ContentItem parentItem) {
    return new DownloadTask(getSourceLocator(), resolved, mediaItem, parentItem);
  }

  /**
   * {@inheritDoc}
   */
  protected void prepareItem(ContentItem item, ClipList clips) {
    // History is cleared only once every clip in the given list has been played; otherwise the
    // played record stays as it is.
    if (item.allPlayed(clips)) {
      // Mark the set of clips as unplayed.
      TraceLog.log("All content has been played. Clearing history.", 400);
      item.clearHistory();
    }
  }

  /**
   * Gets the source property.
   *
   * @return the source property
   */
  protected StreamDescriptor getSourceLocator() {
    return source;
  }

  /**
   * Resolves the given source through the request factory.
   *
   * @param source the source to resolve
   * @return the resolved source
   */
  protected PrerollFeed resolveSource(StreamDescriptor source) throws Exception {
    return getRequestFactory().sendRequest(source);
  }
}
