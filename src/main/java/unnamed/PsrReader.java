package unnamed;

import org.bluray.system.RegisterAccess;

/**
 * Reads the player status registers (PSRs) the disc needs: streams, title, chapter, languages
 * and the player profile.
 */
public class PsrReader
{
  private static int psr(int number)
  {
    return RegisterAccess.getInstance().getPSR(number);
  }

  /** PSR 1: the primary audio stream number. */
  public static int getPsr1Byte()
  {
    return psr(1) & 0xFF;
  }

  /** PSR 2: the PG text subtitle stream number. */
  public static int getPsr2Low()
  {
    return psr(2) & 0xFFF;
  }

  /** PSR 2: the subtitle display flag. */
  public static boolean isPsr2Flag()
  {
    return (psr(2) & 0x80000000) != 0;
  }

  /** PSR 4: the current title. */
  public static int getPsr4Low()
  {
    return psr(4) & 0xFFFF;
  }

  /** PSR 5: the current chapter. */
  public static int getPsr5()
  {
    return psr(5);
  }

  /** PSR 16: the audio language code. */
  public static int getPsr16()
  {
    return psr(16);
  }

  /** PSR 18: the menu language code. */
  public static int getPsr18()
  {
    return psr(18);
  }

  /** Any PSR, by its number. */
  public static int readPsr(int number)
  {
    return psr(number);
  }

  /** PSR 20 bits 0 to 2: the player's region, 1 for A, 2 for B and 4 for C. */
  public static int getRegionCode()
  {
    return psr(20) & 0x7;
  }

  /** Whether the player can keep a cache of the menu images: the profile 2 (BD-Live) players. */
  public static boolean supportsImageCache()
  {
    return isProfile2();
  }

  /** PSR 31 bits 16 to 20: the player profile (bit 20: 3D). */
  private static int profile()
  {
    return (psr(31) >> 16) & 0x1F;
  }

  public static boolean isProfile1()
  {
    return profile() == 0;
  }

  public static boolean isProfile1Minor()
  {
    return profile() == 1;
  }

  /** Profile 2 and the profiles over it: the player has BD-Live. */
  public static boolean isProfile2()
  {
    return (profile() & 2) != 0;
  }

  public static boolean isProfile2Only()
  {
    return profile() == 3;
  }

  public static boolean isAnyProfile()
  {
    return isProfile1() || isProfile1Minor() || isProfile2();
  }
}
