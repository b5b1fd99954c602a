/*
 * A cursor over a list of DownloadTask objects, with most methods synchronized on this object. add
 * appends a task and notifies one listener. getCurrent returns the task at the cursor and advances
 * it. isActive is true once the cursor reaches the end. findTitle builds a view once through the
 * subclass's createView and caches it.
 */
package unnamed;

import java.util.ArrayList;

public abstract class PlaylistModel implements PlayerControl {

    private PlaybackCallbacks cachedView;
    private int position;
    private Callback listener;
    private ArrayList items = new ArrayList();

    protected abstract PlaybackCallbacks createView(PlayerHost context);

    public synchronized int getPosition() {
        return position;
    }

    public synchronized void setIndex(int position) {
        this.position = position;
    }

    /**
     * True for each position before the last item, e.g. with three items positions 0 and 1 are
     * true and 2 is false.
     */
    public boolean isSelected(int position) {
        return position < size() - 1;
    }

    public synchronized void reset() {
        this.position = 0;
    }

    public synchronized void addListener(Callback callback) {
        // Only one listener is kept; a new one replaces the old.
        this.listener = callback;
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized int indexOf(DownloadTask task) {
        int size = items.size();
        for (int i = 0; i < size; ++i) {
            DownloadTask other = (DownloadTask) items.get(i);

            // Keys are compared by reference with ==, first the main key and then the alternate; a
            // null key on the given task skips that test, and -1 means no match.
            if (task.getKey() != null && task.getKey() == other.getKey()) {
                return i;
            }
            if (task.getAltKey() != null && task.getAltKey() == other.getAltKey()) {
                return i;
            }
        }
        return -1;
    }

    public synchronized DownloadTask get(int index) {
        if (index >= 0 && index < items.size()) {
            return (DownloadTask) items.get(index);
        } else {
            return null;
        }
    }

    public synchronized void add(DownloadTask task) {
        items.add(task);

        if (listener != null) {
            // The listener runs while this object's lock is held.
            listener.onDone();
        }
    }

    public synchronized DownloadTask getCurrent() {
        // Example with two items: calls return item 0, then item 1, then null, and isActive turns
        // true after the second call.
        if (position < items.size()) {
            DownloadTask task = (DownloadTask) items.get(position);
            ++position;
            return task;
        } else {
            return null;
        }
    }

    public PlaybackCallbacks findTitle(PlayerHost context) {
        // Only the first call's context is used, since later calls return the cached view.
        if (cachedView == null) {
            cachedView = createView(context);
        }
        return cachedView;
    }

    public synchronized boolean isActive() {
        return position == items.size();
    }
}
