/*
 * Builds a table keyed by every distinct offset across a set of controls, in ascending order. For
 * each column, computeSummary records each control's button value at that offset and updates one
 * RecentIntList that is shared by the whole build. Then computeColumn snapshots that list into a
 * row. Because the list carries over from column to column, both the column order and the order of
 * the two calls per column shape the result. TableResult receives the columns, the defined-entry
 * counts, the value rows and the snapshot rows.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class MergedTableBuilder {
    /**
     * Builds a table over the sorted offsets of all non-null controls.
     *
     * @param allControls the PlayerControl2 array to read from.
     * @return the table result.
     */
    public static TableResult buildTable(PlayerControl2[] allControls) {
        // Used as a set: each offset is its own key, so duplicates across controls collapse;
        // offsets {3,1} and {1,5} give columns 1, 3 and 5.
        HashMap hHashMap = new HashMap();
        for (int i = 0; i < allControls.length; i++) {
            if (allControls[i] == null) {
                continue;
            }

            for (int j = 0; j < allControls[i].getOffsets().length; j++) {
                Integer j2 = new Integer(allControls[i].getOffsets()[j]);
                hHashMap.put(j2, j2);
            }
        }

        ArrayList possibleColumns = new ArrayList(hHashMap.values());
        Collections.sort(possibleColumns);

        int[] columns = new int[possibleColumns.size()];
        int[] transpose = new int[possibleColumns.size()];
        IntArrayHolder[] extrapolatedValues = new IntArrayHolder[possibleColumns.size()];
        IntArrayHolder[] transposeTable = new IntArrayHolder[possibleColumns.size()];

        RecentIntList hlist = new RecentIntList();
        for (int i = 0; i < possibleColumns.size(); i++) {
            int columnToDuplicate = ((Integer) possibleColumns.get(i)).intValue();
            columns[i] = columnToDuplicate;

            extrapolatedValues[i] = computeSummary(allControls, hlist, columnToDuplicate);

            IndexedEntry entry = computeColumn(allControls, hlist);
            transposeTable[i] = entry.entry;

            transpose[i] = entry.index;
        }

        return new TableResult(columns, transpose, extrapolatedValues, transposeTable);
    }

    private static IntArrayHolder computeSummary(PlayerControl2[] allControls, RecentIntList recentList, int i2) {
        // count the non-null controls

        int allExistsCount = 0;
        for (int i = 0; i < allControls.length; i++) {
            if (allControls[i] == null) {
                continue;
            }
            allExistsCount++;
        }

        IntArrayHolder intArrayHolder;

        if (allExistsCount != allControls.length) {
            int count = 0;
            int[] allLabels = new int[allControls.length];
            for (int i = 0; i < allControls.length; i++) {
                if (allControls[i] != null) {
                    int columnValue = allControls[i].getButtonAt(i2);
                    allLabels[count] = columnValue;
                    // Button value 0 drops the control's position from the list, 1 puts it at the
                    // front, and 2 puts it at the front only if it is absent; any other value
                    // leaves the list alone.
                    if (columnValue == 0) {
                        recentList.remove(count);
                    } else if (columnValue == 1) {
                        recentList.addFirst(count);
                    } else if (columnValue == 2) {
                        if (!recentList.contains(count)) {
                            recentList.addFirst(count);
                        }
                    }
                }
                // The position advances for null slots too, so it always equals i, and a null
                // control leaves 0 in its row slot.
                count++;
            }
            intArrayHolder = new IntArrayHolder(allLabels);
        } else {
            int[] row = new int[allControls.length];
            for (int i = 0; i < row.length; i++) {
                int j = allControls[i].getButtonAt(i2);
                row[i] = j;
                if (j == 0) {
                    recentList.remove(i);
                } else if (j == 1) {
                    recentList.addFirst(i);
                } else if (j == 2) {
                    if (!recentList.contains(i)) {
                        recentList.addFirst(i);
                    }
                }
            }

            intArrayHolder = new IntArrayHolder(row);
        }
        return intArrayHolder;
    }

    private static IndexedEntry computeColumn(PlayerControl2[] parray, RecentIntList recentList) {
        int allExistsCount = 0;
        for (int i = 0; i < parray.length; i++) {
            if (parray[i] == null) {
                continue;
            }
            allExistsCount++;
        }


        IntArrayHolder c;
        int numDefined = 0;

        if (allExistsCount != parray.length) {
            int count = 0;
            int[] allIds = new int[parray.length];

            for (int i2 = 0; i2 < parray.length; i2++) {
                if (parray[i2] == null) {
                    continue;
                }
                // Here the position only advances past non-null controls, so entries are packed:
                // with controls [A, null, B], B's entry lands in slot 1 and slot 2 stays 0.
                int look = recentList.get(count);
                // An empty list slot, reported as -1, is written as the array length, which no
                // control position reaches, and it is not counted in numDefined.
                if (look == -1) {
                    allIds[count] = parray.length;
                } else {
                    allIds[count] = look;
                    numDefined++;
                }
                count++;
            }

            c = new IntArrayHolder(allIds);
        } else {
            int[] row = new int[parray.length];
            for (int i2 = 0; i2 < row.length; i2++) {
                int look = recentList.get(i2);
                if (look == -1) {
                    row[i2] = parray.length;
                } else {
                    row[i2] = look;
                    numDefined++;
                }
            }
            c = new IntArrayHolder(row);
        }
        return new IndexedEntry(c, numDefined);
    }
}
