/*
 * Loads a resource list document from a URL and builds an EventBuffer from it. The xml:base on
 * resources prefixes every later uri. Each type attribute on a resourceFile starts a new
 * BufferSettings, and the attributes that follow fill it in.
 */
package unnamed;

import java.net.URL;

public class ResourceListParser extends StatusElementHandler {
    private EventBuffer index = new EventBuffer();
    private String baseUri;
    private BufferSettings currentResource;


    public EventBuffer getIndex() {
        return this.index;
    }

    public void load(String url) throws Exception {
        ConfigLoader.loadFromUrl(new URL(url), this, false);
    }


    public void setAttribute(String key, String value) throws Exception {
        // Runs first, so currentTag is already updated for this attribute.
        super.setAttribute(key, value);

        if (this.currentTag.equals("resources")) {
            if (key.equals("xml:base")) {
                this.baseUri = value;
            }
        } else if (this.currentTag.equals("resourceFile")) {
            if (key.equals("type")) {
                this.currentResource = new BufferSettings();
                this.currentResource.setSourceUrl(value);

                // Only VideoIndexImage and VideoChapterImage entries reach the index. Other types
                // still become currentResource and absorb the following attributes.
                if (value.equals("VideoIndexImage")) {
                    this.index.addNormal(this.currentResource);
                } else if (value.equals("VideoChapterImage")) {
                    this.index.addPriority(this.currentResource);
                }
            } else if (key.equals("order")) {
                // Integer.parseInt throws on a non-numeric order, and the exception propagates out
                // of setAttribute.
                if (this.currentResource != null) this.currentResource.setIndex(Integer.parseInt(value));
            } else if (key.equals("startTimeCode") || key.equals("startTime")) {
                // Attributes that arrive before type go to the previous resource, or are dropped
                // if there is none.
                if (this.currentResource != null) {
                    long nanos = ParseUtil.parseNanos(value);
                    this.currentResource.setOffset(nanos);
                }

            } else if (key.equals("uri")) {
                if (this.currentResource != null) {
                    StringBuffer fullUri = new StringBuffer();
                    if (this.baseUri != null) {
                        fullUri.append(this.baseUri);

                        // Inserts a slash only when it is missing: base "images" with "a.png"
                        // gives "images/a.png", and base "images/" gives the same.
                        if (!this.baseUri.endsWith("/")) {
                            fullUri.append("/");
                        }
                    }

                    fullUri.append(value);
                    this.currentResource.setTitle(fullUri.toString());
                }

            } else if (key.equals("fileSizeInBytes")) {
                if (this.currentResource != null) {
                    this.currentResource.setLabel(value);
                }
            } else if (key.equals("localStorage")) {
                if (this.currentResource != null) {
                    this.currentResource.setDescription(value);
                }
            }
        } else if (this.currentTag.equals("speed") &&
                key.equals("step")) {
            // A step that does not parse counts as 1.
            this.index.addHistory(ParseUtil.parseInt(value, 1));
        }
    }
}
