package unnamed;

/*
 * A progress bar that displays the current time of the currently playing media.
 * updateProgress(long) should be called regularly to update the progress bar.
 */
public class PlaybackProgressBar extends BaseMenu
{

   private String label;
   /**
    * -1 means no position has been seen yet, so any other first position passes the repeat check.
    */
   private long lastPosition = -1;
   /**
    * The xlet the bar belongs to, as passed to the constructor.
    */
   private final UniversalMenuXlet menu;


   public PlaybackProgressBar( UniversalMenuXlet newParent, ContentSource ds,
         int previousNode, int nextNode, String label )
   {
      super( newParent, ds, previousNode, nextNode );
      this.label = label;
      this.menu = newParent;
   }

   public void resetBar(int skipMs)
   {
      setEnabled(true);
      this.setOffset(0);
      this.rebuild();
      this.setStart(0);
      this.setEnd(0);
   }

   public void setFrame(int newFrame)
   {
      findLayer(label).setLayerIndex(newFrame);
   }

   protected void buildSegmentLabel(int mustDisplay)
   {
      // With no target, the transition goes to the element with id "".
      if (target == null)
      {
         startAnimation(transitions.createTransition(
            0,
            findElement(getItemId(mustDisplay)),
            findElement(""),
            null
         ));
      } else
      {
         startAnimation(transitions.createTransition(
            0,
            findElement(getItemId(mustDisplay)),
            target,
            null
         ));
      }
   }

   /**
    * Builds an animated sequence to move this progress bar to the given segment.
    * @param newIndex the index of the segment.
    */
   protected void buildSegmentLabelAnimated( int newIndex )
   {
      // The selection bar moves along only while the controls are shown, playback is paused or
      // seeking, and the bar is visible. Both sequences start at offset 0, so they run together.
      if ( menu.isControlsShown() && ( menu.isPaused() || ((ExtendedPlayer)menu).isSeeking() ) &&
            menu.selectionBar.isVisible() )
      {
         CompositeSequence seq = new CompositeSequence( menu.getMainViewHost() );
         //add the progress sequence
         seq.add(
            transitions.createTransition(
               1,
               findElement( getItemId(newIndex) ),
               ( target != null ? target : findElement("") ),
               null
            ),
            0 );

         //then also sync up that selection bar
         // make sure not to play a sound
         menu.selectionBar.setSoundEnabled(false);
         // The bar's sound was turned off just above, so this move is silent.
         seq.add(
            menu.selectionBar.createMoveSequence(false),
            0 );

         startAnimation(seq);
      } else
      {
         startAnimation(transitions.createTransition(
            1,
            findElement( getItemId(newIndex) ),
            ( target != null ? target : findElement("") ),
            null
         ));
      }
   }

   public void updateProgress(long newPosition)
   {

      // Skips repeated positions, and any update while not playing or while the controls are
      // shown.
      if (lastPosition == newPosition || !menu.isPlaying() || menu.isControlsShown())
      {
         return;
      }

      lastPosition = newPosition;

      ClippedGroup bar = (ClippedGroup)findElement("barMask");
      MenuItem rect = findElement("rectangle");
      ImageSprite plate = (ImageSprite)findElement("dashboard_currentTimePlate");
      // The product is computed as long because newPosition is long. Example: width 600, position
      // 30000, duration 120000 gives 150 pixels.
      int truePosition = (int)(rect.getWidth() * newPosition / ((ExtendedPlayer)menu).getDuration());

      //calculate the pixel offsets.
      int x[] = new int[5];
      // Five frames: x[0] is the current width, x[1] to x[3] add one step each, and x[4] is set
      // exactly. Example: from 100 to 150 the step is 10, giving 100, 110, 120, 130, 150. Moving
      // backward gives a negative step.
      int step = (truePosition - bar.getWidth()) / 5;
      int plateX[] = new int[5];

      x[0] = bar.getWidth();
      plateX[0] = plate.getX();

      for (int i = 1; i < x.length - 1; ++i) {
         x[i] = x[i - 1] + step;
         // Keeps the plate centred on the end of the bar.
         plateX[i] = x[i] + bar.getX() - plate.getWidth() / 2;
      }

      x[x.length - 1] = truePosition;
      plateX[plateX.length - 1] = x[x.length - 1] + bar.getX() - plate.getWidth() / 2;
      AnimatedFrameSet fSet = new AnimatedFrameSet(container.getViewHost(), x.length);
      fSet.setElement(bar);
      fSet.setWidths(x);
      fSet.prepareFrames();

      AnimatedFrameSet tSet = new AnimatedFrameSet(container.getViewHost(), x.length);
      tSet.setElement(plate);
      tSet.setXPositions(plateX);
      tSet.prepareFrames();

      CompositeSequence seq = new CompositeSequence(container.getViewHost());
      seq.add(fSet, 0);
      seq.add(tSet, 0);
      startAnimation(seq);
      // The final width and plate position are set directly once the animation starts.
      bar.setClipWidth(truePosition);
      plate.setPosition(bar.getX() + truePosition - plate.getWidth() / 2, plate.getY());
      ((TextItem)findElement("time")).setText(ActionCode.formatTime(ActionCode.toTime(newPosition)));
   }
}
