package unnamed;

/**
 * A stream menu item that stands for a playback option; the stream menu focuses the first row
 * whose option is the xlet's default or alternate option.
 */
public interface OptionMenuItem {

    PlaybackOption getOption();
}
