/*
 * Resumes the owner's paused animation first, then signals that buffering is complete.
 */
package unnamed;

class ResumeAction implements Action2
{
   private final PreRollAnimation owner;

   ResumeAction(PreRollAnimation parent)
   {
      this.owner = parent;
   }

   public void execute()
   {
      owner.playbackController.resumeAnimation();
      owner.onBufferComplete();
   }
}
