package unnamed;

import org.bluray.system.RegisterAccess;

/**
 * The title and playlist the player is on now, read from the player status registers.
 */
public class TitleInfo
{
  /** PSR 4: the current title number. */
  public static int getCurrentTitle()
  {
    return PsrReader.getPsr4Low();
  }

  /** PSR 6: the current playlist id. */
  public static int getCurrentPlaylist()
  {
    return RegisterAccess.getInstance().getPSR(6) & 0xFFFF;
  }
}
