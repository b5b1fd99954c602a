package unnamed;

import java.io.DataInputStream;
import java.io.FileInputStream;

import javax.tv.xlet.XletContext;

/**
 * The saved scene marks of one movie, read from the xlet's persistent storage under a name ("ms0",
 * "ms_episode_1", ...): each mark has a start time, an end time (-1 for a mark at a single point)
 * and the chapter it starts in. One mark at a time can be selected. The file holds the count, then
 * each mark's start and end (long) and chapter (int).
 */
public class ViewHistory extends PersistentStore {

    private long[] times = new long[0];

    private long[] ends = new long[0];

    private int[] chapters = new int[0];

    /**
     * The selected mark, -1 for none.
     */
    private int selected = -1;

    public ViewHistory(XletContext context, String name) {
        super(context, name);
        load();
    }

    /**
     * A missing or unreadable file leaves no marks.
     */
    private void load() {
        if (!file.exists())
            return;
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                int count = in.readInt();
                long[] t = new long[count];
                long[] e = new long[count];
                int[] c = new int[count];
                for (int i = 0; i < count; i++) {
                    t[i] = in.readLong();
                    e[i] = in.readLong();
                    c[i] = in.readInt();
                }
                times = t;
                ends = e;
                chapters = c;
            } finally {
                in.close();
            }
        } catch (Exception e) {
            TraceLog.log("scene marks " + file + " not read: " + e, 400);
        }
    }

    public int getCount() {
        return times.length;
    }

    public long getStart(int index) {
        return times[index];
    }

    public long getEnd(int index) {
        return ends[index];
    }

    /**
     * True for a mark at a single point of the movie (it has no end time).
     */
    public boolean isValid(int index) {
        return ends[index] < 0;
    }

    /**
     * The kind of the mark: 0 for a mark at a single point, 1 for a mark with an end time.
     */
    public int getMarkType(int index) {
        return isValid(index) ? 0 : 1;
    }

    public int getChapterNumber(int index) {
        return chapters[index];
    }

    /**
     * The mark closest before the time, -1 if there is none.
     */
    public int findBefore(long time) {
        int found = -1;
        for (int i = 0; i < times.length; i++)
            if (times[i] < time && (found == -1 || times[i] > times[found]))
                found = i;
        return found;
    }

    /**
     * The mark closest after the time, -1 if there is none.
     */
    public int findAfter(long time) {
        int found = -1;
        for (int i = 0; i < times.length; i++)
            if (times[i] > time && (found == -1 || times[i] < times[found]))
                found = i;
        return found;
    }

    public void select(int index) {
        selected = index;
    }

    public void clearSelection() {
        selected = -1;
    }

    public boolean isMarked(int index) {
        return index == selected;
    }
}
