/*
 * Sorts Integer objects in ascending order by subtracting their int values. Non-Integer arguments
 * throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;

final class IntegerAscendingComparator implements Comparator {
   public int compare(Object first, Object second) {
      return ((Integer)first).intValue() - ((Integer)second).intValue();
   }
}
