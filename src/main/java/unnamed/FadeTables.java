package unnamed;

/**
 * Alpha fades for AnimatedFrameSet.setAlphas, one row per theme: ascendingTables fade in from 0
 * to 100 and descendingTables fade out from 100 to 0, over the ten frames the panel builders use.
 * The disc's own curves are not in the source tree; these rows are plain linear ramps of the
 * right length.
 */
public class FadeTables
{
    /** Rows 0 to 15 cover every item-set index UiContext hands out. */
    private static final int ROWS = 16;
    private static final int FRAMES = 10;

    public static final int[][] ascendingTables = rows(0, 100);
    public static final int[][] descendingTables = rows(100, 0);

    /**
     * ROWS separate ramps of FRAMES values from first to last; for 0 to 100 that is 0, 11, 22,
     * 33, 44, 56, 67, 78, 89, 100.
     */
    private static int[][] rows(int first, int last)
    {
        int[][] table = new int[ROWS][];
        for (int r = 0; r < ROWS; r++)
        {
            int[] row = new int[FRAMES];
            for (int i = 0; i < FRAMES; i++)
            {
                row[i] = first + Math.round((last - first) * i / (float) (FRAMES - 1));
            }
            table[r] = row;
        }
        return table;
    }
}
