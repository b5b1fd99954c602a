/*
 * FocusNavigator that also adds, removes, checks and shows PlaybackControl2 views.
 */
package unnamed;

public interface ViewHost extends FocusNavigator {

    void addView(PlaybackControl2 view);

    void removeView(PlaybackControl2 view);

    boolean containsView(PlaybackControl2 view);

    void showView(PlaybackControl2 view);
}
