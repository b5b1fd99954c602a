package unnamed;

import org.bluray.system.RegisterAccess;
import org.bluray.vfs.VFSManager;

/**
 * Represents the outcome of a call to determine the method for
 * updating the software.
 */
public class UpdateOutcome
{
   /**
    * -1 means no update method was determined; see isValid.
    */
   private final int resultCode;
   /**
    * null selects the system update path through VFSManager.
    */
   private final SoftwareUpdater handler;
   private final Throwable error;

   /**
    * Creates a new UpdateOutcome with the specified values
    * @param resultCode Result code indicating the method of update to be used,
    * or -1 if none could be determined.
    * @param handler The updater implementation to use if an external update is
    * to be performed, or null to use the default system mechanism.
    * @param error Throwable, if any, thrown by the method that checked for or
    * initiated the software update.
    */
   public UpdateOutcome(int resultCode, SoftwareUpdater handler, Throwable error)
   {
      this.resultCode = resultCode;
      this.handler = handler;
      this.error = error;
   }

   /* Returns true if the UpdateOutcome represents an error, or false otherwise. */
   public boolean hasError()
   {
      return (error != null);
   }

   public Throwable getError()
   {
      return this.error;
   }

   /**
    * Returns true if the UpdateOutcome represents a valid determination of the
    * method of update to apply.
    */
   public boolean isValid()
   {
      return (resultCode != -1);
   }

   /**
    * Does not consult isValid or hasError before starting an update.
    */
   public void apply(MenuMessageQueue client, int playMode) throws Exception
   {
      if (handler == null)
      {
         // The play mode is written to general purpose register 2000 before the system update
         // request.
         RegisterAccess.getInstance().setGPR(2000, playMode);

         VFSManager.getInstance().requestUpdating(null, null, true);
      }
      else
      {
         handler.resume();
      }

      // Runs after either branch, and only if starting the update did not throw.
      client.setMode(resultCode);
   }
}
