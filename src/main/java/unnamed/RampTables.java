/*
 * Fixed 12-entry int tables.
 */
package unnamed;

public class RampTables
{
    /**
     * seekStartTable climbs from 0 to 100 in steps of 9, with a last step of 10, and seekEndTable
     * mirrors it, so the entries at each index sum to 100.
     */
    public static final int[] seekStartTable = {0, 9, 18, 27, 36, 45, 54, 63, 72, 81, 90, 100};
    public static final int[] seekEndTable = {100, 91, 82, 73, 64, 55, 46, 37, 28, 19, 10, 0};
    public static final int[] zeroTable = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Each table rises by 16 per step except the last step, which is 21, and each high entry is
     * exactly 2 above the low entry at the same index.
     */
    public static final int[] lowFrequencyTable = {1502, 1518, 1534, 1550, 1566,
                                                   1582, 1598, 1614, 1630, 1646,
                                                   1662, 1683}
    ;
    public static final int[] highFrequencyTable = {1504, 1520, 1536, 1552, 1568,
                                                    1584, 1600, 1616, 1632, 1648,
                                                    1664, 1685}
    ;
    /**
     * The default tables repeat the first entry of the high and low tables in all 12 places.
     */
    public static final int[] defaultHighTable = {1504, 1504, 1504, 1504, 1504, 1504,
                                                  1504, 1504, 1504, 1504, 1504,
                                                  1504};
    public static final int[] defaultLowTable = {1502, 1502, 1502, 1502, 1502, 1502,
                                                 1502, 1502, 1502, 1502, 1502, 1502};
}
