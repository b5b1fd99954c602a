/*
 * Reads player settings from two sources: Java system properties, where a lookup that throws
 * yields null, and player status registers through RegisterAccess, where a missing instance reads
 * as 0. The boolean helpers mask bits out of register values, and getDynamicRangeLevel parses a
 * property as an int.
 */
package unnamed;

import org.bluray.system.RegisterAccess;

public class BlurayProperties
{
   public static boolean isProfile6()
    {
        return "YES".equals(getSystemProperty("bluray.profile.6"));
    }

   public static boolean isDynamicRange()
    {
       boolean ret = false;
       // Only the low 16 bits are compared, so a register value of 0x12340300 also gives true.
       if ((readRegister(31)&0x0000FFFF) == 0x0300) {
          ret = true;
       }
       return ret;
    }
    
    public static int getDynamicRangeLevel()
    {
       String level = getSystemProperty("bluray.DynamicRangeConversion.Level");
       // An absent property gives 0. A non-numeric value makes parseInt throw
       // NumberFormatException.
       if(level == null)
          return 0;
       else
          return Integer.parseInt(level);
    }

   public static boolean hasFlagBit26()
   {
      return((readRegister(26) & 0x00000001) == 1);
   }

   public static boolean hasFlagBit26Second()
   {
      return((readRegister(26) & 0x00000002) == 2);
   }

   public static int readRegister(int index)
   {
      RegisterAccess registerAccess = RegisterAccess.getInstance();
      if (registerAccess!=null)
         return registerAccess.getPSR(index);
      return 0;
   }

   public static String getSystemProperty(String name)
    {
        try
        {
        	return System.getProperty(name);
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
