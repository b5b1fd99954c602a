/*
 * Checked exception carrying a message plus the start and end offsets given at construction.
 */
package unnamed;

@SuppressWarnings("serial")
public class RangeException
  extends Exception
{
    
  private long startOffset;
  private long endOffset;
  
  public RangeException(String message, long startOfBundle, long endOfBundle)
  {
    super(message);
    startOffset = startOfBundle;
    endOffset = endOfBundle;
  }
}
