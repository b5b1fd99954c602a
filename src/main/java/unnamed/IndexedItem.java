package unnamed;

/**
 * Comparable holder of a sort priority and a slot number; a slot of -1 means unassigned.
 */
class IndexedItem
  implements Comparable
{
  int priority;
  int slot;
  
  public IndexedItem(int p)
  {
    this(p, -1);
  }
  
  public IndexedItem(int p, int s)
  {
    this.priority = p;
    this.slot = s;
  }
  
  public boolean isUnassigned()
  {
    return this.slot == -1;
  }
  
  /**
   * Orders by ascending priority. An argument that is not an IndexedItem throws
   * ClassCastException.
   */
  public int compareTo(Object o)
  {
    return this.priority - ((IndexedItem)o).priority;
  }
}
