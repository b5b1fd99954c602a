package unnamed;

import java.util.Arrays;

public class IntArraySearch {
    public static int findInsertionIndex(int[] x, int key) {
        int result = Arrays.binarySearch(x, key);
        if (result < 0) {
                // Example: in {10, 20, 30}, key 25 gives -3 from the search and 1 here. A key
                // below every element gives -1. The array must be sorted ascending.
                result = Math.abs(result + 1) - 1; // index of the last element smaller than key
        }
        return result;
    }
}
