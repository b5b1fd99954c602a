package unnamed;

import java.util.Comparator;

final class ScreenOrderComparator implements Comparator {
    /**
     * Orders two {@link PlaybackScene} objects by the start of their
     * {@link LocationRange}, ascending.
     */
    public int compare(Object first, Object second) {
        // The result is negative when the first scene starts earlier; for example, starts 10 and
        // 25 give -15. Arguments must be PlaybackScene, or the cast throws.
        return ((PlaybackScene) first).getTitle().getIndex()
                - ((PlaybackScene) second).getTitle().getIndex();
    }
}
