package unnamed;

/**
 * Class which holds both a number and a string or text
 */
public class IndexedLabel extends NestedException {
    private int index;
    /**
     * The label text
     */
    private String label;


    /**
     * Constructor
     *
     * @param i index
     * @param s label
     * @param t message passed to the superclass
     */
    public IndexedLabel(int i, String s, String t) {
        // t becomes the superclass message; i and s are kept separately from it.
        super(t);
        index = i;
        label = s;
    }

}
