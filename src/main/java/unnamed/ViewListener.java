/*
 * Callback set through which a view reports paging, showing and hiding, selection, movement,
 * resizing, scrolling, time ranges, number triples and text values.
 */
package unnamed;

public interface ViewListener {

    void onPageChanged(int page);

    void onShow();

    void onHide();

    void onSelectIndex(int index);

    void onMove(int distance, int speed);

    void onResize(int amount, int factor);

    void onScroll(int left, int top);

    void onTimeRange(int index, long start, long end);

    void onTriple(int first, int second, int third);

    void onPair(String string0, String string1);

    void onText(String text0);

    void onTitle(String title);

    void onTriplet(String text0, String text1, String text2);

}
