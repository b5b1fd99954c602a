package unnamed;

/**
 * A menu told about a change of the scene bookmarks it shows: one was found or added at an index
 * (-1 for none), or the change is over.
 */
public interface ProgressListener2 {

    void onResult(int index);

    void onDone();
}
