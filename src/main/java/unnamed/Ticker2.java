package unnamed;

/**
 * Something that can be ticked and carries a time stamp.
 */
public interface Ticker2
{
   /**
    * Implementations advance on each tick and report a time stamp.
    */
   public void tick();
   
   /**
    * The time stamp for this object.
    */
   public long getTimestamp();
}
