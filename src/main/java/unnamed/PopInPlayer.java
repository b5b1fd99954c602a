package unnamed;

/**
 * The handlers of the pop-in ticker. Fills the shared position and opacity tables that the
 * handlers read in pop-in mode, worked out from the widget's position (x, y).
 */
public class PopInPlayer extends HandlerGroup
{
    public PopInPlayer(FrameScheduler scheduler, TickerScreen base, int x, int y)
    {
        super(scheduler, base, x, y);

        // Scroll bar: GlobeScreen puts it at x - 491 inside a mask that starts at x + 16, so it
        // slides right until it fills the mask. Six steps for GlobeSelector's pages 7 to 12;
        // table 1 is the finer form TextFaderScreen uses in the alternate layout.
        lookupTable0 = ramp(x - 491, x + 16, 6);
        lookupTable1 = ramp(x - 491, x + 16, 24);

        // Pull-down: PulldownPanel lays its 405-high group out at y + 8 under a mask from y + 64.
        // Closed, the group sits wholly above the mask; open, at its layout position.
        lookupTable5 = ramp(y + 64 - 405, y + 8, 20);

        // Opacities in percent: the faded text comes in over eight pages (ChapterMenu3) and goes
        // out over eight (PlayControl); the globe comes in over six (GlobeSelector).
        lookupTable8 = new int[]{0, 15, 30, 45, 60, 75, 90, 100};
        lookupTable9 = new int[]{100, 90, 75, 60, 45, 30, 15, 0};
        lookupTable10 = new int[]{0, 20, 40, 60, 80, 100};
    }

    /**
     * count values from first to last, evenly spaced; the last is exact.
     */
    private static int[] ramp(int first, int last, int count)
    {
        int[] table = new int[count];
        for (int i = 0; i < count; i++)
        {
            table[i] = first + (last - first) * i / (count - 1);
        }
        return table;
    }
}
