package unnamed;

/**
 * The content queue of a preroll: a single request for the preroll itself, carrying the guide and
 * its content list, which the player runs as a PrerollDownloadTask.
 */
public class GuideContentList extends PlaybackQueue {

    public GuideContentList(Described guide, ClipList content) {
        super(guide);
        add(new DownloadTask(guide, new FeedContentInfo(guide, content), null, StreamMode.DEFAULT, 0L));
    }
}
