package unnamed;

/**
 * Per-frame tables for ControlPanelFactory's panel animations: alphas for the metal, group,
 * highlight and arrow layers, y positions for the bars and the header, and the separator's
 * visibility. Tables indexed by variant have one row per variant. The disc's own values are not in
 * the source tree; these are plain linear ramps over the ten frames the builders use (twenty for
 * the active group, like the active tables in MenuFactory and ControlBarBuilder), with arrows
 * starting halfway through so they appear after their panel.
 */
public class PanelAnimationData
{
    /** Rows 0 to 15 cover every item-set index UiContext hands out. */
    private static final int ROWS = 16;
    private static final int FRAMES = 10;

    public static final int[] metalFrames = ramp(0, 100, FRAMES, 0);
    public static final int[] labelMetalFrames = ramp(0, 100, FRAMES, 0);
    public static final int[] activeGroupFrames = ramp(0, 100, 20, 0);

    public static final int[][] groupFrames = rows(0, 100, 0);
    public static final int[][] labelGroupFrames = rows(0, 100, 0);
    public static final int[][] slimGroupFrames = rows(100, 0, 0);
    public static final int[][] highlightAlphas = rows(0, 100, 0);
    public static final int[][] slimHighlightAlphas = rows(100, 0, 0);
    public static final int[][] arrowAlphas = rows(0, 100, FRAMES / 2);
    public static final int[][] slimArrowAlphas = rows(0, 100, FRAMES / 2);
    public static final int[][] slimAltArrowAlphas = rows(100, 0, 0);

    /**
     * The bar panel moves its first item down one 40-pixel row while the second moves up into
     * its place; the alt panel plays the same tables with the roles swapped.
     */
    public static final int[] barPositions = ramp(0, 40, FRAMES, 0);
    public static final int[] barAltPositions = ramp(40, 0, FRAMES, 0);

    /**
     * The row panel fades its first item out while the second fades in; the alt panel plays the
     * same tables with the roles swapped.
     */
    public static final int[] rowFrames = ramp(100, 0, FRAMES, 0);
    public static final int[] rowAltFrames = ramp(0, 100, FRAMES, 0);

    /** The group slides down 40 pixels into its resting place at y 0. */
    public static final int[] headerPositions = ramp(-40, 0, FRAMES, 0);

    /** The separator is hidden for the first half and shown for the second. */
    public static final boolean[] separatorVisibilities = {
        false, false, false, false, false, true, true, true, true, true
    };

    private static int[][] rows(int first, int last, int hold)
    {
        int[][] table = new int[ROWS][];
        for (int r = 0; r < ROWS; r++)
        {
            table[r] = ramp(first, last, FRAMES, hold);
        }
        return table;
    }

    /**
     * frames values. Without a hold the ramp runs evenly from first to last; for 0 to 40 over ten
     * frames that is 0, 4, 9, 13, 18, 22, 27, 31, 36, 40. With a hold, the first hold frames stay
     * at first and the rest climb to last: hold 5 over 0 to 100 gives 0, 0, 0, 0, 0, 20, 40, 60,
     * 80, 100.
     */
    private static int[] ramp(int first, int last, int frames, int hold)
    {
        int[] row = new int[frames];
        for (int i = 0; i < frames; i++)
        {
            if (hold == 0)
            {
                row[i] = first + Math.round((last - first) * i / (float) (frames - 1));
            }
            else if (i < hold)
            {
                row[i] = first;
            }
            else
            {
                row[i] = first + Math.round((last - first) * (i - hold + 1) / (float) (frames - hold));
            }
        }
        return row;
    }
}
