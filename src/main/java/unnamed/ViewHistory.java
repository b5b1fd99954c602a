package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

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

    /**
     * Adds a mark at a single point of the movie, after the others, and saves the marks.
     */
    public void add(long time, int chapter) {
        int count = times.length;
        long[] t = new long[count + 1];
        long[] e = new long[count + 1];
        int[] c = new int[count + 1];
        System.arraycopy(times, 0, t, 0, count);
        System.arraycopy(ends, 0, e, 0, count);
        System.arraycopy(chapters, 0, c, 0, count);
        t[count] = time;
        e[count] = -1L;
        c[count] = chapter;
        times = t;
        ends = e;
        chapters = c;
        save();
    }

    /**
     * Deletes the mark; the marks after it move up one place. The selection is cleared. The marks
     * are saved.
     */
    public void remove(int index) {
        int count = times.length - 1;
        long[] t = new long[count];
        long[] e = new long[count];
        int[] c = new int[count];
        System.arraycopy(times, 0, t, 0, index);
        System.arraycopy(ends, 0, e, 0, index);
        System.arraycopy(chapters, 0, c, 0, index);
        System.arraycopy(times, index + 1, t, index, count - index);
        System.arraycopy(ends, index + 1, e, index, count - index);
        System.arraycopy(chapters, index + 1, c, index, count - index);
        times = t;
        ends = e;
        chapters = c;
        selected = -1;
        save();
    }

    /**
     * The start and end of the mark (the selected one for -1) as time codes (see
     * ActionCode.fromTime); empty when there is no such mark or it is at a single point.
     */
    public int[] getRange(int index) {
        if (index == -1)
            index = selected;
        if (index < 0 || index >= times.length || isValid(index))
            return new int[0];
        return new int[] { ActionCode.fromTime(times[index]), ActionCode.fromTime(ends[index]) };
    }

    /**
     * Writes the marks in the format load reads. A failed write is logged; the marks in memory
     * stay as they are.
     */
    private void save() {
        try {
            DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
            try {
                out.writeInt(times.length);
                for (int i = 0; i < times.length; i++) {
                    out.writeLong(times[i]);
                    out.writeLong(ends[i]);
                    out.writeInt(chapters[i]);
                }
            } finally {
                out.close();
            }
        } catch (Exception e) {
            TraceLog.log("scene marks " + file + " not written: " + e, 400);
        }
    }
}
