/*
 * Feeds guide XML from a URL through ConfigLoader, which calls this handler back with element
 * names and attributes. The current ItemInfo and the most recent TitleStream are kept in fields
 * between those callbacks. A TitleStream is replaced only by a new type="ModuleXml" attribute, so
 * guideOffset, contentId, resolution and trickPlay values act on the latest one, even when it came
 * from an earlier resourceFile element.
 */
package unnamed;

import java.net.URL;

/**
 * Builds a ClipList from guide XML. Each resourceFile element creates a new ItemInfo, and
 * type="ModuleXml" starts a new TitleStream that joins the guide when its guideOffset attribute
 * arrives.
 */
public class GuideLoader extends StatusElementHandler {
    private ClipList guide = new ClipList();
    private TitleStream xmlParser;
    private ItemInfo resourceFile;

    public ClipList getGuide() {
        return guide;
    }

    public void loadGuide(String url) throws WrappedException {
        try {
            ConfigLoader.loadFromUrl(new URL(url), this);
        } catch (Exception e) {
            // Any exception, including a malformed URL, is wrapped with the URL in its message;
            // for example "x" gives "Error loading guide: x".
            throw new WrappedException(new StringBuffer().append("Error loading guide: ").append(url).toString(), e);
        }
    }

    public void setElementName(String elementName) throws Exception {
        super.setElementName(elementName);
        if (currentTag.equals("resourceFile")) {
            resourceFile = new ItemInfo();
        }
    }

    public void setAttribute(String name, String value) throws Exception {
        super.setAttribute(name, value);
        if (currentTag.equals("resourceFile")) {
            if (name.equals("type")) {
                // The type value is stored as the source URL and read back below as the key the
                // TitleStream's handler is registered under.
                resourceFile.setSourceUrl(value);
                if (value.equals("ModuleXml")) {
                    xmlParser = new TitleStream();
                    xmlParser.setInteractive(true);
                    xmlParser.setHandler(resourceFile.getSourceUrl(), resourceFile);
                }
            } else if (name.equals("uri")) {
                resourceFile.setTitle(value);
            } else if (name.equals("fileSizeInBytes")) {
                resourceFile.setLabel(value);
            } else if (name.equals("localStorage")) {
                resourceFile.setDescription(value);
            } else if (name.equals("guideOffset")) {
                // The guideOffset string also becomes the content id, so a contentId attribute
                // after it overwrites that.
                xmlParser.setContentId(value);
                xmlParser.setGuideOffset(ParseUtil.parseInt(value, 0));
                // A TitleStream joins the guide only here, so one without guideOffset never
                // appears in it.
                guide.add(xmlParser);
            } else if (name.equals("contentId")) {
                xmlParser.setContentId(value);
            } else if (name.equals("resolution")) {
                if(xmlParser != null) {
                    VideoResolution resolution = VideoResolution.parse(value);
                    xmlParser.putDescriptor(resolution, resourceFile);
                }
            }
        } else if (currentTag.equals("trickPlay")) {
            if(xmlParser != null)
                xmlParser.setEnhanced(ParseUtil.parseBoolean(value, false));
        }
    }
}
