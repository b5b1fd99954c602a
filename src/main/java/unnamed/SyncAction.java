/*
 * Deferred action that first cancels itself as a MainScreen event. It then writes the tracker's
 * target index as the row count, on the slot's SizedControl in remote mode or in DiscSettings
 * otherwise, and turns wrapping on.
 */
package unnamed;

class SyncAction implements Action2
{
   private final ResumeTracker owner;

   SyncAction(ResumeTracker trackerinfo)
   {
       owner = trackerinfo;
   }

   public void execute()
   {
       ((MainScreen)ResumeTracker.getPlayer(owner)).cancelEvent(this);
       SizedControl slider = ResumeTracker.getSession(owner).getRecord(DiscSettings.getSlotId());
        // Reduced, the test is: a target exists, and either it has been evaluated and differs from
        // the current rows, or it equals the current rows while wrapping is off.
        if(ResumeTracker.hasTarget(owner) && (ResumeTracker.isEvaluated(owner) && ResumeTracker.getTargetIndex(owner) != (ResumeTracker.isRemoteMode(owner) ? slider.getRows() : DiscSettings.getRows()) || ResumeTracker.isEvaluated(owner) && ResumeTracker.getTargetIndex(owner) == (ResumeTracker.isRemoteMode(owner) ? slider.getRows() : DiscSettings.getRows()) && (ResumeTracker.isRemoteMode(owner) ? !slider.isWrapping() : !DiscSettings.isWrapping()) || !ResumeTracker.isEvaluated(owner) && ResumeTracker.getTargetIndex(owner) == (ResumeTracker.isRemoteMode(owner) ? slider.getRows() : DiscSettings.getRows()) && (ResumeTracker.isRemoteMode(owner) ? !slider.isWrapping() : !DiscSettings.isWrapping())))
        {
           if(ResumeTracker.isRemoteMode(owner))
           {
               slider.setRows(ResumeTracker.getTargetIndex(owner));
               slider.setWrapping(true);
           } else
           {
               DiscSettings.setRows(ResumeTracker.getTargetIndex(owner));
               DiscSettings.setWrapping(true);
           }
       }
   }
}
