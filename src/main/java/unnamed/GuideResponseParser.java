/*
 * Collects attributes of mfeed, guide and adaptive elements as a status-element parser visits
 * them, then exposes the stored values through the PlaybackClock getters under different names.
 * Each setAttribute call first lets the parent handler process the attribute, then files the value
 * by the inherited currentTag, which names the element being read. Other elements and attribute
 * names are ignored. The feed id, version and startOfContent are stored but read by no getter
 * here.
 */
package unnamed;

public class GuideResponseParser extends StatusElementHandler implements PlaybackClock {
    private int guideOffset;
    private int streamOffset;
    private String version;
    private boolean startOfContent;
    private String feedId;
    /**
     * Starts empty rather than null, so getTitle prints an empty audio part if no guide
     * audioLanguage arrived. A missing subtitleLanguage stays null and prints as the text null.
     */
    private String audioLanguage = "";
    private String subtitleLanguage;
    private int playListId;
    private long upperReadRate;
    private long upperWriteRate;
    private long lowerReadRate;
    private long lowerWriteRate;

    @Override
    public void setAttribute(String aAttribute, String aValue) throws Exception {
        // The parent runs first, so it sees every attribute, including the ones this class stores.
        super.setAttribute(aAttribute, aValue);
        if (this.currentTag.equals("mfeed")) {
            if (aAttribute.equals("id")) {
                this.feedId = aValue;
            } else if (aAttribute.equals("startOfContent")) {
                // true is given as the default here, unlike the numeric fields, which all pass 0.
                this.startOfContent = ParseUtil.parseBoolean(aValue, true);
            }
        } else if (this.currentTag.equals("guide")) {
            if (aAttribute.equals("guideOffset")) {
                this.guideOffset = ParseUtil.parseInt(aValue, 0);
            } else if (aAttribute.equals("streamOffset")) {
                this.streamOffset = ParseUtil.parseInt(aValue, 0);
            } else if (aAttribute.equals("version")) {
                this.version = aValue;
            } else if (aAttribute.equals("audioLanguage")) {
                this.audioLanguage = aValue;
            } else if (aAttribute.equals("subtitleLanguage")) {
                this.subtitleLanguage = aValue;
            } else if (aAttribute.equals("playList")) {
                this.playListId = ParseUtil.parseInt(aValue, 0);
            }
        } else if (this.currentTag.equals("adaptive")) {
            if (aAttribute.equals("upperReadRate")) {
                this.upperReadRate = ParseUtil.parseLong(aValue, 0L);
            } else if (aAttribute.equals("upperWriteRate")) {
                this.upperWriteRate = ParseUtil.parseLong(aValue, 0L);
            } else if (aAttribute.equals("lowerReadRate")) {
                this.lowerReadRate = ParseUtil.parseLong(aValue, 0L);
            } else if (aAttribute.equals("lowerWriteRate")) {
                this.lowerWriteRate = ParseUtil.parseLong(aValue, 0L);
            }
        }
    }

    /**
     * The PlaybackClock getters map onto differently named fields; for example, getStartTime
     * returns the upper read rate and getFlags the playlist id.
     */
    @Override
    public int getIndex() {
        return this.guideOffset;
    }

    @Override
    public int getCount() {
        return this.streamOffset;
    }

    @Override
    public long getStartTime() {
        return this.upperReadRate;
    }

    @Override
    public long getEndTime() {
        return this.upperWriteRate;
    }

    @Override
    public long getPosition() {
        return this.lowerReadRate;
    }

    @Override
    public long getDuration() {
        return this.lowerWriteRate;
    }

    @Override
    public int getFlags() {
        return this.playListId;
    }

    @Override
    public String getTitle() {
        StringBuffer buffer = new StringBuffer();
        // With playList 5, audioLanguage eng and subtitleLanguage fra, this gives 5:eng:fra.
        buffer.append(this.playListId).append(":").append(this.audioLanguage).append(":").append(this.subtitleLanguage);
        return buffer.toString();
    }
}
