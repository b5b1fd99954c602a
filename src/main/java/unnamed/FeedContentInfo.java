/*
 * Pairs a feed with its clip list and renders both as a short text holding the feed's name and the
 * list's size.
 */
package unnamed;

public class FeedContentInfo {
    private Described feed;
    private ClipList content;

    public FeedContentInfo(Described aFeed, ClipList aContent) {
        this.feed = aFeed;
        this.content = aContent;
    }

    public Described getFeed() {
        return this.feed;
    }

    public ClipList getContent() {
        return this.content;
    }

    public String toString() {
        return String.valueOf(getClass().getName()) + "[" + describe() + "]";
    }

    public String describe() {
        // Both feed and content are dereferenced here, so building with either null makes describe
        // and toString throw NullPointerException.
        StringBuffer buffer = new StringBuffer(100);
        buffer.append("feedId=").append(this.feed.getName());
        // For example, a feed named news with 3 clips gives feedId=news,numContent=3.
        buffer.append(",numContent=").append(this.content.size());
        return buffer.toString();
    }
}
