package unnamed;

/**
 * List of items with labels, laid out in columns and rows.
 */
public class ContentList extends ItemSet
{
    
    /**
     * The array containing the items
     */
    protected LayeredGlyph[] items2;
    
    /**
     * The array containing the labels
     */
    protected String[] labels;
    
    /**
     * Number of columns
     */
    protected int columns;
    
    /**
     * Number of rows
     */
    protected int rows;
    
    /**
     * Only columns and rows are set here. items2 and labels stay null until filled elsewhere. The
     * getters return the arrays themselves.
     */
    public ContentList(ViewHost host, int columns, int rows)
    {
        super(host);
        this.columns = columns;
        this.rows = rows;
    }
    
    public LayeredGlyph[] getItems()
    {
        return items2;
    }
    
    public String[] getLabels()
    {
        return labels;
    }
    
}
