package unnamed;

/**
 * A US state (or district) name with its two-letter postal code, as listed by StateCodes.
 */
public class StateEntry
{
   private final String name;
   private final String code;

   public StateEntry( String name, String code )
   {
      this.name = name;
      this.code = code;
   }

   public String getName()
   {
      return name;
   }

   public String getCode()
   {
      return code;
   }
}
