package unnamed;

public interface PrerollFeed extends Described {
    // Marker interface for preroll feeds.
}
