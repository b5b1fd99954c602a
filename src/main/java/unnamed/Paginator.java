package unnamed;

/**
 * Pages are indexed from 0 to size-1. The value of current is -1 before the first step, and
 * direction decides whether steps count up or down.
 */
public abstract class Paginator implements PlaybackControl2 {
    private ViewHost host;
    private int size;      // Total page count
    private MenuItem[] items;   // Hidden after a step when the flag is set
    private Selectable[] pages;
    private int current;   // Current 0-based page index (-1 = not started)
    private int end;       // End page index (updated by setRange)
    private int delay;     // Loop restart page (-1 = no loop)
    private Activatable listener;
    private int anchor;    // Page shown on unmount (-1 = none)
    private int pending;   // Remaining steps before the sequence counts as finished
    private boolean reversing;         // Whether to hide the items after the next step
    private int previous;  // Position just before the range start
    private int direction; // +1 for forward, -1 for reverse
    private boolean cyclic;

    public Paginator(ViewHost host, int size) {
        this(host, size, false);
    }

    public Paginator(ViewHost host, int size, boolean cyclic) {
        this.host = host;
        this.size = size;
        this.items = new MenuItem[0];
        this.pages = new Selectable[0];
        this.cyclic = cyclic;
        current = -1;
        end = size - 1;
        delay = -1;
        listener = null;
        anchor = end;
        pending = 0;
        reversing = false;
        previous = -1;
        direction = 1;
    }

    // Reinitializes for a new page count
    public void setFrameCount(int size) {
        // The old sequence is unmounted, showing its anchor, before any field changes.
        play(); // Unmount if mounted
        this.size = size;
        current = -1;
        end = size - 1;
        delay = -1;
        listener = null;
        anchor = end;
        pending = 0;
        reversing = false;
        previous = -1;
        direction = 1;
    }

    // Configures playback range with anchor, delay, and step handling
    public void setRange(int start, int finish, int anchorIndex, int delayValue, boolean reversingValue,
            int pendingValue) {
        // The direction is taken before clamping, so a reversed range stays reversed even after
        // its ends are clamped.
        direction = start <= finish ? 1 : -1;

        // Clamp start page
        if (start < 0)
            start = 0;
        else {
            if (start >= size)
                start = size - 1;
        }

        // Clamp finish page
        if (finish < 0)
            finish = 0;
        else {
            if (finish >= size)
                finish = size - 1;
        }

        // Set `previous` to page before start
        if (direction == 1)
            previous = Math.max(start - 1, -1);
        else
            previous = Math.min(start + 1, size);

        // The first seek steps from here onto start.
        current = previous;
        end = finish;
        anchor = anchorIndex;
        delay = delayValue;
        reversing = reversingValue;
        pending = pendingValue;
    }

    // Mounts and shows the first page of the range
    public void stop() {
        play();
        // The position is rewound to just before start, so the page shown next is the range's
        // first page.
        current = previous;
        host.addView(this);
        showPage(current + direction);
    }

    // Unmounts step, shows anchor page if defined
    public void play() {
        if (!host.containsView(this))
            return;

        if (anchor != -1) {
            showPage(anchor);
        }

        host.removeView(this);
    }

    // Advances or reverses steps, shows relevant steps, and handles end behavior
    public void seek(int steps, int unused) {
        // Each call uses up 1+steps of the pending count, so pending can go negative.
        if (pending > 0)
            pending -= 1 + steps;

        // At end with a loop page set, the position jumps back to that page instead of advancing.
        if (current == end && delay != -1) {
            current = delay;
            notifyPage(current);
        } else if (current != end) {
            // Example: a forward sequence at current 1 with steps 2 and end 4 moves to 4 and
            // notifies pages 2, 3 and 4.
            int nextIndex = current + direction;
            if (direction == 1)
                current = Math.min(current + 1 + steps, end);
            else
                current = Math.max(current - 1 - steps, end);

            // Every page passed over is notified, not just the one landed on.
            for (int loopIndex = nextIndex; loopIndex != current + direction; loopIndex += direction)
                notifyPage(loopIndex);
        }

        showPage(current);
        // The end is reported only when no loop page is set. A looping sequence never calls onEnd.
        if (current == end && delay == -1)
            notifyEnd();

        // The items are hidden once, after this step, and the flag is then cleared.
        if (reversing) {
            deactivateItems();
            reversing = false;
        }
    }

    // Returns true when current page is end, there is no loop and no pending steps
    @Override
    public boolean isPaused() {
        return current == end && delay == -1 && pending <= 0;
    }

    // Returns the total number of steps in sequence
    @Override
    public int getRate() {
        return size;
    }

    // Returns the flag given to the constructor
    @Override
    public boolean isEnded() {
        return cyclic;
    }

    // Renders a specific step
    public abstract void showPage(int page);

    public void setListener(Activatable listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        // Setting current one below the target means a forward seek with steps 0 lands on
        // position.
        current = position - 1;
    }

    public void restart() {
        // A loop page of 0 makes this cycle forever. An anchor of -1 means unmounting shows no
        // page.
        setRange(0, size - 1, -1, 0, false, 0);
        stop();
    }

    public void startForward() {
        prepareForward();
        stop();
    }

    public void prepareForward() {
        // On unmount the last page is shown.
        setRange(0, size - 1, size - 1, -1, false, 0);
    }

    public void startBackward() {
        prepareBackward();
        stop();
    }

    public void prepareBackward() {
        // A reverse run from the last page to page 0; on unmount, page 0 is shown.
        setRange(size - 1, 0, 0, -1, false, 0);
    }

    public int getPosition() {
        return current;
    }

    // Shows the first page of the range as set up (page 0 forward, the last page in reverse),
    // without mounting, so a panel starting this sequence shows no page left from an earlier run
    public void refresh() {
        showPage(previous + direction);
    }

    private void notifyPage(int index) {
        if (listener != null)
            listener.notifyPage(index);
    }

    private void notifyEnd() {
        if (listener != null)
            listener.notifyEnd();
    }

    // Deactivates all menu items when reversing
    private void deactivateItems() {
        int length = items.length;
        for (int index = 0; index < length; index++)
            items[index].setVisible(false);
    }
}
