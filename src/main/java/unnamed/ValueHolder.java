/*
 * Stores a ready flag, a count and a label through its setters; isReady and getCount return the
 * first two, and the label is only kept.
 */
package unnamed;

public class ValueHolder implements ReadyStatus {
    private boolean enabled;
    private int level;
    private String label;

    public boolean isReady() {
        return enabled;
    }

    public int getCount() {
        return level;
    }

    public void setEnabled(boolean flag) {
        enabled = flag;
    }

    public void setLevel(int count) {
        level = count;
    }

    public void setLabel(String str) {
        label = str;
    }
}
