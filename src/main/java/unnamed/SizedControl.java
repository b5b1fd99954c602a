package unnamed;

/**
 * Layout item with a column span, a row span and a wrap flag, defaulting to 1, 1 and false.
 */
public class SizedControl extends LinkedNode
{

  /**
  * Column span.
  */
  private int columns = 1;

  /**
  * Row span.
  */
  private int rows = 1;

  /**
  * Whether the item wraps.
  */
  private boolean wrapping = false;

  /**
  * Creates the item.
  * 
  * @param label
  *          passed to the parent constructor
  */
  public SizedControl(int label)
  {
    super(label);
  }

  /**
  * Sets the columns and rows the item spreads across as well as whether it
  * wraps.
  * 
  * @param columns
  *          - column span
  * @param rows
  *          - row span
  * @param wrapping
  *          - determines whether the item wraps.
  */
  public void configure(int columns, int rows, boolean wrapping)
  {
    // Only stores the values. DiscSettings stays unchanged until onLayoutChanged or onResize calls
    // applyLayout.
    this.columns = columns;
    this.rows = rows;
    this.wrapping = wrapping;
  }

  /**
  * Applies the layout settings.
  */
  public void onLayoutChanged()
  {
    applyLayout();
  }

  /**
  * Applies the layout settings.
  */
  public void onResize()
  {
    applyLayout();
  }

  /**
  * Gets the item's column count.
  * 
  * @return int - column span
  */
  public int getColumns()
  {
    return columns;
  }

  /**
  * Sets the item's column count.
  * 
  * @param columns
  *          int - column span
  */
  public void setColumns(int columns)
  {
    this.columns = columns;
  }

  /**
  * Gets the item's row count.
  * 
  * @return int - row span
  */
  public int getRows()
  {
    return rows;
  }

  /**
  * Sets the item's row count.
  * 
  * @param rows
  *          int - row span
  */
  public void setRows(int rows)
  {
    this.rows = rows;
  }

  /**
  * Indicates if the item wraps.
  * 
  * @return boolean true if wrapping
  */
  public boolean isWrapping()
  {
    return wrapping;
  }

  /**
  * Sets whether the item wraps.
  * 
  * @param wrapping
  *          boolean 'true' if the item should wrap.
  */
  public void setWrapping(boolean wrapping)
  {
    this.wrapping = wrapping;
  }

  /**
  * Passes columns, rows and wrapping to the disc settings.
  */
  protected void applyLayout()
  {
    // DiscSettings is written through static calls, so all items share these values and the item
    // applied last sets them.
    DiscSettings.setColumns(columns);
    DiscSettings.setRows(rows);
    DiscSettings.setWrapping(wrapping);
  }
}
