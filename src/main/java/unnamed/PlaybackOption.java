package unnamed;

/**
 * A playback option offered by a stream menu row. Options are compared by identity only.
 */
public interface PlaybackOption {
}
