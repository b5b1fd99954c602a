package unnamed;

/**
 * Frame tables for the menu animations: alpha steps from 0 (transparent) to 100 (opaque), one
 * entry per frame, and visibility steps. Tables indexed by variant have one row per menu variant
 * 0 to 7; every variant runs the same curve. The arrays are shared, so nobody may write into
 * them.
 */
public class MenuConstants
{
    /** Ten-frame fade in. */
    private static final int[] FADE_IN = {0, 11, 22, 33, 44, 56, 67, 78, 89, 100};

    /** Ten-frame fade out, the mirror of FADE_IN. */
    private static final int[] FADE_OUT = {100, 89, 78, 67, 56, 44, 33, 22, 11, 0};

    /** Ten frames that stay clear for the first half, then fade in. */
    private static final int[] LATE_FADE_IN = {0, 0, 0, 0, 0, 20, 40, 60, 80, 100};

    /** Ten frames that fade out in the first half, then stay clear; LATE_FADE_IN reversed. */
    private static final int[] EARLY_FADE_OUT = {100, 80, 60, 40, 20, 0, 0, 0, 0, 0};

    /** The metal backing of a button bar fades in over ten frames. */
    public static final int[] metalTable = FADE_IN;

    /** The group, stroke and fill of a default panel fade in with the metal. */
    public static final int[][] groupTable = {
        FADE_IN, FADE_IN, FADE_IN, FADE_IN, FADE_IN, FADE_IN, FADE_IN, FADE_IN
    };

    /** The arrow of a default panel appears once the panel is half in. */
    public static final int[][] arrowTable = {
        LATE_FADE_IN, LATE_FADE_IN, LATE_FADE_IN, LATE_FADE_IN,
        LATE_FADE_IN, LATE_FADE_IN, LATE_FADE_IN, LATE_FADE_IN
    };

    /** The group of a slim panel fades out played forward and in played reversed. */
    public static final int[][] groupSlimTable = {
        FADE_OUT, FADE_OUT, FADE_OUT, FADE_OUT, FADE_OUT, FADE_OUT, FADE_OUT, FADE_OUT
    };

    /** The arrow of a slim panel leaves in the first half when played forward. */
    public static final int[][] arrowSlimTable = {
        EARLY_FADE_OUT, EARLY_FADE_OUT, EARLY_FADE_OUT, EARLY_FADE_OUT,
        EARLY_FADE_OUT, EARLY_FADE_OUT, EARLY_FADE_OUT, EARLY_FADE_OUT
    };

    /**
     * The arrow of the reversed slim panel, which plays forward: arrowSlimTable reversed, so it
     * comes back in the second half while the rest of the panel plays backwards.
     */
    public static final int[][] arrowSlimAltTable = {
        LATE_FADE_IN, LATE_FADE_IN, LATE_FADE_IN, LATE_FADE_IN,
        LATE_FADE_IN, LATE_FADE_IN, LATE_FADE_IN, LATE_FADE_IN
    };

    /**
     * Twelve-frame fade of the check and label bars; one bar plays it reversed while its partner
     * plays it forward, so the two cross-fade.
     */
    public static final int[] barTable = {0, 9, 18, 27, 36, 45, 55, 64, 73, 82, 91, 100};

    /** The stop sprite that comes in: a fade in. */
    public static final int[] edgeTable = FADE_IN;

    /** The stop sprite that goes out while edgeTable comes in: a fade out. */
    public static final int[] edgeAltTable = FADE_OUT;

    /** The header group fades in. */
    public static final int[] headerTable = FADE_IN;

    /** A separator fades in; its length sets the animation's frame count. */
    public static final int[] separatorTable = {0, 25, 50, 75, 100};

    /** The back and more buttons in their normal state fade in over ten frames. */
    public static final int[] BACK_ALPHAS = FADE_IN;

    /** The focused back, more and return buttons fade in over twenty frames. */
    public static final int[] FOCUSED_ALPHAS = {
        0, 5, 11, 16, 21, 26, 32, 37, 42, 47, 53, 58, 63, 68, 74, 79, 84, 89, 95, 100
    };

    /** A selectable row fades in as it is drawn. */
    public static final int[] alphas = FADE_IN;

    /**
     * A chapter thumbnail stays hidden for five frames, then shows, so thumbnails passed over
     * quickly never flash up.
     */
    public static final boolean[] FRAME_VISIBILITIES = {false, false, false, false, false, true};
}
