package unnamed;

import java.util.ArrayList;

/**
 * The state of a download sequence (preroll or ad slot): the guides the service has returned,
 * the last one current, and the media sources they chose. The guide history is what "played"
 * means: a clip counts as played when a guide with its offset is in it.
 */
public class ContentItem {

    private StreamDescriptor source;
    private PlaybackClock current;
    private ItemList2 history = new ItemList2();
    private ArrayList played = new ArrayList();
    private int guideCount;

    public ContentItem() {
    }

    /**
     * An item for the given ad slot.
     */
    public ContentItem(StreamDescriptor source) {
        this.source = source;
    }

    /**
     * Records a guide the service returned and the media source it chose.
     */
    public void addGuide(PlaybackClock guide, MediaSource content) {
        current = guide;
        history.add(guide);
        played.add(content);
        guideCount++;
    }

    /**
     * The guides received so far, also those whose clips were cleared from the history.
     */
    public int getGuideCount() {
        return guideCount;
    }

    /**
     * The current guide's offset; 0 before the first guide.
     */
    public int getGuideOffset() {
        return current != null ? current.getIndex() : 0;
    }

    /**
     * The current guide's stream offset; 0 before the first guide.
     */
    public int getStreamOffset() {
        return current != null ? current.getCount() : 0;
    }

    /**
     * The current guide, sent with the next request; null before the first.
     */
    public PlaybackClock getName() {
        return current;
    }

    /**
     * The guide history, sent with the next request.
     */
    public ItemList2 getTitle() {
        return history;
    }

    /**
     * True when every clip of the list has a guide in the history; clips are matched by their
     * guide offset (getCount).
     */
    public boolean allPlayed(ClipList clips) {
        for (int i = 0; i < clips.size(); i++) {
            if (!history.containsId(clips.get(i).getCount())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Forgets the guide history, so every clip counts as unplayed again.
     */
    public void clearHistory() {
        history.clear();
    }

    /**
     * The first media source a guide chose; null before the first guide.
     */
    public MediaSource getFirst() {
        return played.isEmpty() ? null : (MediaSource) played.get(0);
    }

    public String toString() {
        return "ContentItem[source=" + source + ",guides=" + guideCount + ",guideOffset=" + getGuideOffset()
            + ",streamOffset=" + getStreamOffset() + "]";
    }
}
