/*
 * A closed set of seven video resolutions, each with a label, a line count and an interlace flag.
 * parse maps a label back to its constant through a map built on first use; equality compares all
 * three fields, while the hash uses only the label.
 */
package unnamed;

import java.text.ParseException;
import java.util.HashMap;

public class VideoResolution {

    public static final VideoResolution RES_480I = new VideoResolution("Res480i", 480, true);

    public static final VideoResolution RES_576I = new VideoResolution("Res576i", 576, true);

    public static final VideoResolution RES_480P = new VideoResolution("Res480p", 480, false);

    public static final VideoResolution RES_576P = new VideoResolution("Res576p", 576, false);

    public static final VideoResolution RES_1080I = new VideoResolution("Res1080i", 1080, true);

    public static final VideoResolution RES_720P = new VideoResolution("Res720p", 720, false);

    public static final VideoResolution RES_1080P = new VideoResolution("Res1080p", 1080, false);

    /**
     * Built lazily on first parse under the class lock, so only one map is built and it is filled
     * before any caller sees it.
     */
    private static HashMap byLabel;

    /**
     * Matching is exact and case-sensitive: "Res720p" returns RES_720P, while "res720p" or null
     * throws ParseException at offset 0.
     */
    public static VideoResolution parse(String label) throws ParseException {
        VideoResolution vr = (VideoResolution)VideoResolution.getByLabelMap().get(label);
        if (vr == null) {
            throw new ParseException(label + " is not a valid resolution.", 0);
        } else {
            return vr;
        }
    }

    /**
     * Private, so the seven constants are the only instances and parse always returns one of them.
     */
    private VideoResolution(String label, int lines, boolean interlaced) {
        this.label = label;
        this.lines = lines;
        this.interlaced = interlaced;
    }

    public int getLines() {
        return this.lines;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            VideoResolution clProfile = (VideoResolution)o;

            if (this.interlaced != clProfile.interlaced) {
                return false;
            } else if (this.lines != clProfile.lines) {
                return false;
            } else {
                return this.label.equals(clProfile.label);
            }
        } else {
            return false;
        }
    }

    /**
     * Equal objects share a label, so hashing on the label alone keeps hashCode consistent with
     * equals.
     */
    public int hashCode() {
        return this.label.hashCode();
    }

    public String toString() {
        return this.label;
    }

    private static synchronized HashMap getByLabelMap() {
        if (VideoResolution.byLabel != null) {
            return VideoResolution.byLabel;
        }

        VideoResolution.byLabel = new HashMap();
        VideoResolution.register(VideoResolution.RES_480I);
        VideoResolution.register(VideoResolution.RES_576I);
        VideoResolution.register(VideoResolution.RES_480P);
        VideoResolution.register(VideoResolution.RES_576P);
        VideoResolution.register(VideoResolution.RES_1080I);
        VideoResolution.register(VideoResolution.RES_720P);
        VideoResolution.register(VideoResolution.RES_1080P);
        return VideoResolution.byLabel;
    }

    private static void register(VideoResolution resolution) {
        // Keyed by toString, which is the label, so each constant is found under the same text it
        // prints as.
        VideoResolution.byLabel.put(resolution.toString(), resolution);
    }

    private String label;
    private int lines;
    private boolean interlaced;
}
