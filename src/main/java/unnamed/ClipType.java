package unnamed;

/**
 * The kind of video a play item's clips carry: plain video, the alternate kind the disc's main
 * video (the feature and the menu loop) carries, the stereoscopic (3D) view, or Dolby Vision with
 * a full or a mixed enhancement layer. A closed set of named constants, compared with equals.
 */
public class ClipType {

    public static final ClipType DEFAULT = new ClipType("Default");

    /**
     * The alternate kind of video of the disc's main playlists (the feature and the menu loop). It
     * is not 3D: the menu loop of a disc that is not 3D only (GPR 144 at 0) must register as a 2D
     * loop in ScreenSaverScreen.register.
     */
    public static final ClipType ALTERNATE = new ClipType("Alternate");

    /**
     * The clip carries the stereoscopic view besides the base view: it plays in 3D on a player set
     * up for it.
     */
    public static final ClipType STEREOSCOPIC = new ClipType("Stereoscopic");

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
