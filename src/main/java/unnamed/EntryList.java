/*
 * Holds StreamInfo entries in insertion order; getEntry returns the one at a zero-based position.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Entry list
 */
public class EntryList {
    private ArrayList entries = new ArrayList();

    public void addEntry(StreamInfo e) {
        entries.add(e);
    }

    public StreamInfo getEntry(int i) {
        return (StreamInfo) entries.get(i);
    }
}
