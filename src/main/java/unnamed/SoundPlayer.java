package unnamed;

/**
 * Plays the sound that goes with a menu command code.
 */
public interface SoundPlayer
{
    /**
     * code is the command MenuNode sends, for example 0 when the selection moves and 1 before an
     * item is activated.
     */
    void play(int code);
}
