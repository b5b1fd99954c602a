/*
 * Reads and writes general-purpose player register 650 through the RegisterAccess singleton.
 */
package unnamed;

import org.bluray.system.RegisterAccess;

public class Gpr650Register
{

  public static void setValue(int value)
  {
    RegisterAccess.getInstance().setGPR(650, value);
  }

  public static int getValue()
  {
    return RegisterAccess.getInstance().getGPR(650);
  }
}
