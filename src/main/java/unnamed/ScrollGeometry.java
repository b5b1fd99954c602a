/*
 * Fills the inherited lookup tables with fixed positions and percentages. Some tables are literal;
 * others are built by stepping from a fixed start value toward a fixed end value. Each stepping
 * loop recomputes the step as the remaining distance divided by the remaining entries, using
 * integer division. This spreads rounding along the table instead of piling it up at the last
 * entry.
 */
package unnamed;

public class ScrollGeometry extends HandlerGroup
{
    public ScrollGeometry(FrameScheduler scheduler, TickerScreen base, int x, int y)
    {
        super(scheduler, base, x, y);
        
        lookupTable0 = new int[]{1708, 1626, 1577, 1528, 1479, 1430, 1381, 1332, 1283, 1234, 1185, 1136, 1087, 1038, 985};
        lookupTable2 = new int[]{1980, 1857, 1794, 1731, 1668};
        lookupTable4 = new int[]{-100, -76, -52, -28, -4, 20, 44, 68, 92, 116, 140, 164, 188, 212, 244};
        lookupTable8 = new int[]{0, 15, 30, 45, 60, 75, 90, 100};
        lookupTable9 = new int[]{100, 90, 75, 60, 45, 30, 15, 0};
        lookupTable5 = new int[20];
        lookupTable5[0] = -100;              //Starting value
        lookupTable5[19] = 244;              //Ending value
        int interval = 18;
        // Each step spreads the remaining distance evenly over the remaining entries
        for (int i = 1; i < 19; i++)
        {
            // With the first step of 18, entry 1 is -82. The step then becomes (244 - (-82)) / 18
            // = 18.
            lookupTable5[i] = lookupTable5[i - 1] + interval;
            interval = (244 - lookupTable5[i]) / (19 - i);
        }
        
        
        lookupTable6 = new int[20];
        lookupTable7 = new int[20];
        
        lookupTable6[0] = 1090;               //Starting value
        lookupTable7[0] = -61;                //Starting value
        lookupTable6[19] = 953;               //Ending value
        lookupTable7[19] = 244;               //Ending value
        
        //Linear interpolation
        interval = (lookupTable6[19] - lookupTable6[0]) / 19;
        for (int i = 1; i < 19; i++)
        {
            // The first step is (953 - 1090) / 19 = -7 after truncation, so entry 1 is 1083.
            lookupTable6[i] = lookupTable6[i - 1] + interval;
            //General curve fit: A*(x^-2) + B*arctan(x) + C
            lookupTable7[i] = (int) ((10309900000F * ((float) Math.pow(lookupTable6[i], -2))) + (17963590F * ((float) Math.atan(lookupTable6[i]))) + (-28209400F));
            interval = (lookupTable6[19] - lookupTable6[i]) / (19 - i);
        }
        
        lookupTable1 = new int[24];
        // Entry 1 becomes 1677. The next step is then (985 - 1677) / 22 = -31.
        interval = -31;                       //Initial interval
        lookupTable1[0] = 1708;               //Starting value
        lookupTable1[23] = 985;               //Ending value
        for (int i = 1; i < 23; i++)
        {
            lookupTable1[i] = lookupTable1[i - 1] + interval;
            interval = (985 - lookupTable1[i]) / (23 - i);
        }
        
        lookupTable3 = new int[21];
        // Entry 1 becomes 1965. The next step is then (1668 - 1965) / 19 = -15.
        interval = -15;                       //Initial interval
        lookupTable3[0] = 1980;               //Starting value
        lookupTable3[20] = 1668;              //Ending value
        for (int i = 1; i < 20; i++)
        {
            lookupTable3[i] = lookupTable3[i - 1] + interval;
            interval = (1668 - lookupTable3[i]) / (20 - i);
        }
    }
}
