/*
 * Reply handler that adds adSlot and guide attributes to the status parsing of
 * StatusElementHandler. Each attribute goes to the parent first, then is stored according to
 * currentTag, which the parent sets from the latest element name. The PlaybackClock methods expose
 * only stored values: getIndex is guideOffset, getCount is streamOffset and getFlags is playList,
 * while every time is 0 and the title is null.
 */
package unnamed;

public class GuideParser extends StatusElementHandler implements PlaybackClock {
    private String adSlotId;
    private String adSlotType;
    private boolean startOfContent;
    private int guideOffset;
    private int streamOffset;
    private String guideVersion;
    private String audioLanguage;
    private int playList;

    public void setAttribute(String attrName, String val) throws Exception {
        // Calling the parent first keeps statusCode attributes parsed for this handler too.
        super.setAttribute(attrName, val);
        if (this.currentTag.equals("adSlot")) {
            if (attrName.equals("id")) {
                this.adSlotId = val;
            } else if (attrName.equals("type")) {
                this.adSlotType = val;
            } else if (attrName.equals("startOfContent")) {
                this.startOfContent = ParseUtil.parseBoolean(val, false);
            }
        } else if (this.currentTag.equals("guide")) {
            if (attrName.equals("guideOffset")) {
                this.guideOffset = ParseUtil.parseInt(val, -1);
            } else if (attrName.equals("streamOffset")) {
                this.streamOffset = ParseUtil.parseInt(val, -1);
            } else if (attrName.equals("version")) {
                this.guideVersion = val;
            } else if (attrName.equals("audioLanguage")) {
                this.audioLanguage = val;
            } else if (attrName.equals("playList")) {
                this.playList = ParseUtil.parseInt(val, -1);
            }
        }
    }

    /**
     * Returns 0 until a guide element supplies guideOffset, since int fields start at 0.
     */
    public int getIndex() {
        return this.guideOffset;
    }

    public int getCount() {
        return this.streamOffset;
    }

    public long getStartTime() {
        return 0;
    }

    public long getEndTime() {
        return 0;
    }

    public long getPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }

    public String getTitle() {
        return null;
    }

    public int getFlags() {
        return this.playList;
    }
}
