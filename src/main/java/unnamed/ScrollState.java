package unnamed;

/**
 * Holds a scrolling state: an offset, a length and a dirty flag.
 */
public class ScrollState implements Cloneable {

  /** The scrolling offset, starting from 0. */
  private int offset;

  /** The length of the text being scrolled. */
  private int length;

  /** Dirty flag. */
  private boolean dirty;

  /** Default empty constructor. */
  public ScrollState() {
    // A new state is at offset 0, with length 0, and not dirty.
    this.offset = 0;
    this.length = 0;
    this.dirty = false;
  }

  /**
   * Gets the offset.
   * @return the offset
   */
  public int getOffset() {
    return offset;
  }

  /**
   * Sets the offset.
   * @param offset the offset to set
   */
  public void setOffset(int offset) {
    // No range check is made; any value is stored as given.
    this.offset = offset;
  }

  /**
   * Gets the length.
   * @return the length
   */
  public int getLength() {
    return length;
  }

  /**
   * Sets the length.
   * @param length the length to set
   */
  public void setLength(int length) {
    this.length = length;
  }

  /**
   * Gets the dirty.
   * @return the dirty
   */
  public boolean isDirty() {
    return dirty;
  }

  /**
   * Sets the dirty.
   * @param dirty the dirty to set
   */
  public void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#clone()
   */
  public Object clone() throws CloneNotSupportedException {
    // Every field is primitive, so the copy from Object.clone shares no state with the original.
    return super.clone();
  }
}
