package unnamed;

import java.awt.event.KeyEvent;

/**
 * A ClipPlaylist plays portions of a media file.
 * The clips are given as pairs of start and end frames.
 */
public class ClipPlaylist extends FeaturePlaybackScreen
{

   /**
    * This listener watches the time and alerts us when the end
    * of the current clip has been reached.
    */
   private ScrollListener clipPlayer;

   /**
    * The index of the start frame of the clip being played.
    */
   private int clipIndex;

   /**
    * The list of time offsets for the different clips in the play list.
    * [0, 1] is a pair of times that define the start and end frames for the
    * first clip, [2, 3] the second clip, and so on.
    */
   private int[] clipBounds;
   /**
    * Read and written only through the synchronized accessors writeActive and isEndPosted.
    */
   private boolean clipEndPosted;

   /**
    * Creates a playlist that can play individual clips from a single source.
    *
    * @param newParent The MenuXlet that owns us.
    * @param newEventManager The controller.
    * @param provider The view host used by the clip listener.
    * @param newSettings The default settings to use playing media.
    * @param targetStateId The state id passed on to the base screen.
    */
   public ClipPlaylist( UniversalMenuXlet newParent, UniversalController newEventManager,
                          ViewHost provider, PlayItem newSettings, int targetStateId)
   {
      super( newParent, newEventManager, newSettings, targetStateId);
      clipPlayer = new ScrollListener( this, provider );
   }

   /**
    * Keys are ignored by this screen.
    */
   protected void handleKeyEvent( KeyEvent evt ) {}

   /**
    * Sets the list of start and end frames of the clips to play.
    * @param frameList pairs of start and end frames.
    */
   public void setClips(int[] frameList)
   {
      // Stores the caller's array itself, so later changes by the caller change what plays.
      // Playback restarts at the first clip.
      clipIndex = 0;
      clipBounds = frameList;
   }

   protected int getTimeoutMs()
   {
      // Timeout of 100 milliseconds, reported to the base screen.
      return 100;
   }

   public void loadDefaults()
   {
      // Starts again from the first clip. setClips must have run first, since playSingleClip reads
      // clipBounds.
      clipIndex = 0;

      playSingleClip();
   }

   /**
    * Starts playing a clip between the upper and lower times for the current index.
    */
   private void playSingleClip()
   {
      //check to make sure that there is a next clip to play. We only look at
      // even indexes because they hold the start frames of clips.
      if ( clipIndex >= (clipBounds.length - 1) )
         return;

      // Reached only when a full start/end pair remains. With 5 entries, index 4 fails the guard,
      // so a trailing start with no end is never played.
      Logger.log( 2, "ClipPlaylist.playSingleClip()" );

      //peek at the current lower and upper bounds to play between
      int start = clipBounds[clipIndex];
      int stop = clipBounds[clipIndex+1];

      Logger.log(2, "Playing Clip " + clipIndex + " start: " + start + " end: " + stop);

      // The listener is running and holds the new bounds before playback jumps to the start frame.
      clipPlayer.play();
      clipPlayer.setLowerBound(start);
      clipPlayer.setUpperBound(stop);
      startAtTime ( ActionCode.forCode(start) );
   }

   /**
    * Starts playing the current clip from the beginning.
    */
   public void readCount()
   {
      // Replays the clip at clipIndex without advancing to the next one.
      Logger.log( 2, "ClipPlaylist.onRestartCurrentClip()" );
      playSingleClip();
   }

   /**
    * Called when the media starts.
    */
   public void onResize()
   {
      // Enables the clip ended message, pauses the background player and stops the clip listener.
      Logger.log( 2, "ClipPlaylist.onMediaStart()" );
      super.onResize();
      writeActive( true );
      suspendPlayback();
      clipPlayer.stop();
   }

   public void onSuspend()
   {
      Logger.log( 2, "ClipPlaylist.onStopping()" );
      clipPlayer.play();
   }

   public void propagate()
   {
      Logger.log( 2, "ClipPlaylist.onMediaEnd()" );
      clipPlayer.play();
      // Stops the media, and posts a message only if onResize has enabled posting since the last
      // one.
      handleStartKey();
   }

   public void captureMediaTime()
   {
   }

   protected void readHidden() {}

   public void readDepth()
   {
   }

   /**
    * Pauses the background player.
    */
   private void suspendPlayback()
   {
      ( (UniversalMenuXlet)getPlayer() ).mediaPlayer.stop(false);
   }

   /**
    * Called when the current clip ends. Posts a clip ended message
    * if one is wanted.
    */
   private void handleStartKey()
   {
      Logger.log( 2, "ClipPlaylist.onClipEnded()" );
      // Media is stopped whether or not a message is posted.
      getPlayer().stopMedia();

      //only schedule a state change if we want one.
      if ( isEndPosted() )
      {
         // Cleared before posting, so a repeated end notification posts nothing until onResize
         // runs again.
         writeActive( false );
         Logger.log( 2, "Posting Clip Ended Message" );
         ( (Messenger)getPlayer() ).postMessage( new PendingMessage(this) );
      } else
      {
         Logger.log( 2, "Not posting a Clip Ended Message" );
      }
   }

   /**
    * Processes the end of the current clip and plays the next one,
    * or completes the playlist if it was the last one.
    */
   private void processEndOfClip()
   {
      // Example: with bounds {100,200,300,400}, index 0 moves to 2 and plays 300-400. Index then
      // moves to 4, which is at least 3, so readSize runs.
      Logger.log(2, "ClipPlaylist.processEndOfClip()");
      clipPlayer.play();

      //increment by two to skip over the end time and get to the next
      // start time in our list.
      clipIndex += 2;

      //check to see if we were on the last clip
      if ( clipIndex >= (clipBounds.length - 1) )
      {
         Logger.log( 2, "All of the clips have been played" );
         readSize();
      } else
      {
         Logger.log( 2, "Play the next clip" );
         //else play the next clip
         playSingleClip();
     }
   }

   /**
    * Play is complete. Inform the containers that we are done.
    */
   public void readSize()
   {
      Logger.log(2, "ClipsPlaylist.onClipsComplete()");
      
      Display.refreshGraphics();
      clipPlayer.play();

      getPlayer().stopMedia();

      getPlayer().cleanUp();

      // The controller must be a UniversalController, or this cast throws ClassCastException.
      UniversalController eventManager = ( UniversalController ) getPlayer().getController();
      eventManager.markResume();

      // The clips were played under this playlist's id; the feature's id is restored as the active
      // index before the state changes.
      ServiceHolder.getInstance().setFeatureVersion( getPlayer().getController().getView().getSecondaryValue() );
      
      //now change to the next state.
      getPlayer().enterNextState();
   }

   /**
    * Set to true when the media starts; a clip ended message is only
    * posted while it is set.
    */
   private synchronized void writeActive(boolean active)
   {
      clipEndPosted = active;
   }

   private synchronized boolean isEndPosted()
   {
      return clipEndPosted;
   }

   /**
    * Entry points for the helper classes that watch the clips.
    */
   static void advanceClipFromOuter(ClipPlaylist playlist)
   {
      // Static entry points for helper classes that watch clip timing.
      playlist.processEndOfClip();
   }

   static void endClipFromOuter(ClipPlaylist playlist)
   {
      playlist.handleStartKey();
   }
}
