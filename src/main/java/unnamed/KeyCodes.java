package unnamed;

import org.havi.ui.event.HRcEvent;

/**
 * Tells which remote-control keys have a special meaning in the menu application.
 */
public class KeyCodes
{
    /**
     * The key that runs the command of a blue ticker entry: the blue colour key.
     */
    public static boolean isActionKey(int keyCode)
    {
        return keyCode == HRcEvent.VK_COLORED_KEY_3;
    }

    /**
     * The key that jumps playback back (the rewind-with-subtitles handler): skip back.
     */
    public static boolean isJumpKey(int keyCode)
    {
        return keyCode == HRcEvent.VK_TRACK_PREV;
    }

    /**
     * The key that swaps the feature menu and the pop-up menu: the pop-up menu key.
     */
    public static boolean isMenuToggleKey(int keyCode)
    {
        return keyCode == org.bluray.ui.event.HRcEvent.VK_POPUP_MENU;
    }
}
