/*
 * Action that, on execute, marks its ResumeTracker as no longer scheduled.
 */
package unnamed;

class ResumeCallback implements Action2 {
   private final ResumeTracker controller;

   ResumeCallback(ResumeTracker controller) {
      this.controller = controller;
   }

   public void execute() {
      ResumeTracker.setScheduled(this.controller, false);
   }
}
