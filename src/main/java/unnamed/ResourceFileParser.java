/*
 * Copies attributes of resourceFile elements into FeedChannel setters.
 */
package unnamed;

public class ResourceFileParser extends StatusElementHandler {
    FeedChannel target;


    public ResourceFileParser(FeedChannel target) {
        this.target = target;
    }


    public void setAttribute(String key, String value) throws Exception {
        if (this.currentTag.equals("resourceFile")) {
            if (key.equals("uri"))
                this.target.setImageUrl(value);
            if (key.equals("fileSizeInBytes"))
                this.target.setLastBuildTime(ParseUtil.parseLong(value, 0L));
            if (key.equals("lastUpdated"))
                this.target.setParserInput(value);
            if (key.equals("type"))
                this.target.setCopyright(value);
            if (key.equals("localStorage")) {
                this.target.setLanguage(value);
            }
        }
        // The base class runs after this handling, so currentTag is checked before it sees the
        // attribute.
        super.setAttribute(key, value);
    }
}
