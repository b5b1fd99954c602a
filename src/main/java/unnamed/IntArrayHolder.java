/*
 * Wraps an int array, giving callers indexed reads and the array itself.
 */
package unnamed;

public class IntArrayHolder 
{
  
  private int[] values;
  
  public IntArrayHolder(final int[] ids)
  {
    this.values = ids;
  }
  
  public int getValueAt(final int index)
  {
    return this.values[index];
  }
  
  public int[] getValues()
  {
    return this.values;
  }
}
