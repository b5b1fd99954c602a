/*
 * Gives every caller the one PlaybackState created at class load.
 */
package unnamed;

public class ServiceHolder
{
   private static PlaybackState instance = new GprRegisters2();

   
   private ServiceHolder(){}

   public static PlaybackState getInstance()
   {
      return instance;
   }
}
