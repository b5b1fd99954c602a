package unnamed;

/**
 * Where a loaded control is placed among a menu's items.
 */
public final class EventPoint {

    /** After every item already placed. */
    public static final EventPoint END = new EventPoint();

    private EventPoint() {
    }
}
