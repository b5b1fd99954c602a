package unnamed;

/**
 * The kind of video a play item's clips carry: plain video, the stereoscopic (3D) alternate
 * view, or Dolby Vision with a full or a mixed enhancement layer. A closed set of named
 * constants, compared with equals.
 */
public class ClipType {

    public static final ClipType DEFAULT = new ClipType("Default");

    /**
     * The clip carries the stereoscopic alternate view besides the base view: it plays in 3D on a
     * player set up for it.
     */
    public static final ClipType ALTERNATE = new ClipType("Alternate");

    public static final ClipType DOLBY_VISION_FULL = new ClipType("DolbyVisionFull");

    public static final ClipType DOLBY_VISION_MIXED = new ClipType("DolbyVisionMixed");

    private final String name;

    private ClipType(String name) {
        this.name = name;
    }

    public int hashCode() {
        return name.hashCode();
    }

    public boolean equals(Object obj) {
        return obj instanceof ClipType && ((ClipType) obj).name.equals(name);
    }

    public String toString() {
        return name;
    }
}
