package unnamed;

/**
 * The states of a streaming player (PlayerCore): idle, buffering before playback starts, playing,
 * buffering after the stream ran dry during playback, and ended.
 */
public final class PlaybackState2 {

    public static final PlaybackState2 idle = new PlaybackState2("idle");
    public static final PlaybackState2 bufferingBeforePlayback = new PlaybackState2("bufferingBeforePlayback");
    public static final PlaybackState2 contentPlaying = new PlaybackState2("contentPlaying");
    public static final PlaybackState2 bufferingDuringPlayback = new PlaybackState2("bufferingDuringPlayback");
    public static final PlaybackState2 contentEnded = new PlaybackState2("contentEnded");

    private final String name;

    private PlaybackState2(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
