/*
 * Timer task that, when its java.util.Timer fires, passes its ConnectionTimer to
 * ConnectionTimer.invokeTimeout on the timer's thread.
 */
package unnamed;

import java.util.TimerTask;

class RefreshTask extends TimerTask
{
   private final ConnectionTimer owner;

   RefreshTask(ConnectionTimer connectiontimer)
   {
       owner = connectiontimer;
   }

   public void run()
   {
       ConnectionTimer.invokeTimeout(owner);
   }
}
