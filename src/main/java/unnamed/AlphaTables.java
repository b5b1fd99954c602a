package unnamed;

/**
 * Alpha tables for ControlBarBuilder's fade sequences: metalAlphas for the metal layer, and one
 * row per theme for the overlays and arrows. Every table has the ten frames the builders use. The
 * disc's own values are not in the source tree; these are plain linear ramps, with the arrows
 * starting only halfway through so they appear after their panel.
 */
public class AlphaTables
{
    /** Rows 0 to 15 cover every item-set index UiContext hands out. */
    private static final int ROWS = 16;
    private static final int FRAMES = 10;

    public static final int[] metalAlphas = ramp(0, 100, 0);

    public static final int[][] overlayAlphas = rows(0, 100, 0);
    public static final int[][] arrowAlphas = rows(0, 100, FRAMES / 2);
    public static final int[][] slimOverlayAlphas = rows(100, 0, 0);
    public static final int[][] slimArrowAlphas = rows(0, 100, FRAMES / 2);
    public static final int[][] slimAltArrowAlphas = rows(100, 0, 0);

    private static int[][] rows(int first, int last, int hold)
    {
        int[][] table = new int[ROWS][];
        for (int r = 0; r < ROWS; r++)
        {
            table[r] = ramp(first, last, hold);
        }
        return table;
    }

    /**
     * FRAMES values. Without a hold the ramp runs evenly from first to last. With a hold, the
     * first hold frames stay at first and the rest climb to last: hold 5 over 0 to 100 gives 0, 0,
     * 0, 0, 0, 20, 40, 60, 80, 100.
     */
    private static int[] ramp(int first, int last, int hold)
    {
        int[] row = new int[FRAMES];
        for (int i = 0; i < FRAMES; i++)
        {
            if (hold == 0)
            {
                row[i] = first + Math.round((last - first) * i / (float) (FRAMES - 1));
            }
            else if (i < hold)
            {
                row[i] = first;
            }
            else
            {
                row[i] = first + Math.round((last - first) * (i - hold + 1) / (float) (FRAMES - hold));
            }
        }
        return row;
    }
}
