package unnamed;

/**
 * The menu's sound effects, shared by all menus once a loader subclass has loaded them. A sound
 * that is not loaded is null, and menus treat a null sound as silence.
 */
public abstract class SoundIds
{
    /** Focus moving between the buttons of a menu. */
    public static AudioPanPlayer FOCUS;

    /** A button being pressed. */
    public static AudioPanPlayer CLICK;

    /** A list scrolling by a page. */
    public static AudioPanPlayer SCROLL;

    /** The main menu opening. */
    public static AudioPanPlayer MAIN_MENU;

    /** Focus moving in a navigation menu (paged screens and selection groups). */
    public static AudioPanPlayer focus;

    protected static AudioPanPlayer soundA;
    protected static AudioPanPlayer soundB;

    /**
     * Creates the players of the sounds this loader provides.
     */
    public abstract void loadSounds();

    /**
     * Closes every loaded player and forgets it, so each sound is null until the next load.
     */
    public void releaseSounds()
    {
        release(FOCUS);
        release(CLICK);
        release(SCROLL);
        release(MAIN_MENU);
        release(focus);
        release(soundA);
        release(soundB);
        FOCUS = null;
        CLICK = null;
        SCROLL = null;
        MAIN_MENU = null;
        focus = null;
        soundA = null;
        soundB = null;
    }

    private static void release(AudioPanPlayer sound)
    {
        if (sound != null)
        {
            sound.stop();
        }
    }
}
