package unnamed;

public class ServiceHolder
{
   /**
    * One instance is created when the class loads, and the private constructor blocks others.
    */
   private static ModeRegisters instance = new Registers2();

   
   private ServiceHolder(){}

   public static ModeRegisters getInstance()
   {
      return instance;
   }
}
