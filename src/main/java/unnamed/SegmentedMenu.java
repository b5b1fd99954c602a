package unnamed;

/**
 * A menu made of segments, each a menu of its own with its own selected button (for example the
 * feature menu's chapter rows and pages).
 */
public class SegmentedMenu extends UniversalMenu {

    private final UniversalMenu[] segments;

    public SegmentedMenu(UniversalMenuXlet xlet, MenuNode parent, MenuView view, UniversalMenu[] segments) {
        super(xlet, parent, view);
        this.segments = segments;
    }

    public UniversalMenu getSegment(int index) {
        return segments[index];
    }
}
