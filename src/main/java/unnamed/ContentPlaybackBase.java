/*
 * Base for playback callbacks that share one engine and one host. The stop and end callbacks act
 * only while the host reports live, and subclasses supply onStart.
 */
package unnamed;

public abstract class ContentPlaybackBase implements PlaybackCallbacks {

   private PlayerControl engine;
   private PlayerHost context;

   public ContentPlaybackBase(PlayerControl engine, PlayerHost context) {
      this.engine = engine;
      this.context = context;
   }

   public void onStop() {
      if (this.isActive()) {
         this.getEngine().getCurrent();
      }

   }

   public void onEnd() {
      if (this.isActive()) {
         this.getEngine().isActive();
      }

   }

   public void onContentEnd() {
      TraceLog.log("firing end of content.", 400);
      this.getContext().setLooping(true);
   }

   /**
    * Pausing and stopping the host before setIndex, then resuming it, means the engine's index
    * changes only while the host is halted.
    */
   public void jumpToIndex(int index) {
      this.getContext().onPause();
      this.getContext().onStop3();
      this.getEngine().setIndex(index);
      this.getContext().onResume();
   }

   public boolean isActive() {
      return this.getContext().isLive();
   }

   protected PlayerControl getEngine() {
      return this.engine;
   }

   protected PlayerHost getContext() {
      return this.context;
   }

   public abstract void onStart();
}
