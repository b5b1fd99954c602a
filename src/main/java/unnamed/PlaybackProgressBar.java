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
   /**
    * The element the segment transitions run to; null for the element with id "".
    */
   private MenuItem target;


   public PlaybackProgressBar( UniversalMenuXlet newParent, ContentSource ds,
         int previousNode, int nextNode, String label )
   {
      super( newParent, ds, previousNode, nextNode );
      this.label = label;
      this.menu = newParent;
   }

   public void resetBar(int skipMs)
   {
      setActive(true);
      this.setOrigin(0, 0);
      this.refresh();
      this.setStart(0);
      this.setEnd(0);
   }

   /**
    * Takes the position as the one the bar shows, so an update to it draws nothing.
    */
   private void setStart(long position)
   {
      lastPosition = position;
   }

   /**
    * Sets the bar's width at once, the time plate centred on its end.
    */
   private void setEnd(int width)
   {
      ClippedGroup bar = (ClippedGroup)findElement("barMask");
      ImageSprite plate = (ImageSprite)findElement("dashboard_currentTimePlate");
      bar.setWidth(width);
      plate.setPosition(bar.getLeft() + width - plate.getWidth() / 2, plate.getTop());
   }

   /**
    * The id of the segment's element.
    */
   private String getItemId(int index)
   {
      return itemSet.nameOf(items[index]);
   }

   public void setFrame(int newFrame)
   {
      findLayer(label).setValue(newFrame);
   }

   protected void buildSegmentLabel(int mustDisplay)
   {
      // With no target, the transition goes to the element with id "".
      if (target == null)
      {
         dispatch(actions.selectPanel(
            0,
            findElement(getItemId(mustDisplay)),
            findElement(""),
            null
         ));
      } else
      {
         dispatch(actions.selectPanel(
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
      // The movie title slides out along with the bar only while the controls are shown, playback
      // is paused or seeking, and the title is in. Both sequences start at offset 0, so they run
      // together.
      if ( ((BasePlayerScreen)menu).isPopupShowing() && ( menu.isPausedFlagSet() || ((ExtendedPlayer)menu).isSeeking() ) &&
            menu.remoteController.getState() )
      {
         CompositeSequence seq = new CompositeSequence( menu.getContext() );
         //add the progress sequence
         seq.addChild(
            actions.selectPanel(
               1,
               findElement( getItemId(newIndex) ),
               ( target != null ? target : findElement("") ),
               null
            ),
            0 );

         //then also slide the movie title out with it
         // the title counts as out at once; its slide is driven by this sequence, not started
         // on its own
         menu.remoteController.setState2(false);
         seq.addChild(
            menu.remoteController.getTitleAnimation2(false),
            0 );

         dispatch(seq);
      } else
      {
         dispatch(actions.selectPanel(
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
      if (lastPosition == newPosition || !((BasePlayerScreen)menu).isBusy() || ((BasePlayerScreen)menu).isPopupShowing())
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
      plateX[0] = plate.getLeft();

      for (int i = 1; i < x.length - 1; ++i) {
         x[i] = x[i - 1] + step;
         // Keeps the plate centred on the end of the bar.
         plateX[i] = x[i] + bar.getLeft() - plate.getWidth() / 2;
      }

      x[x.length - 1] = truePosition;
      plateX[plateX.length - 1] = x[x.length - 1] + bar.getLeft() - plate.getWidth() / 2;
      AnimatedFrameSet fSet = new AnimatedFrameSet(source.getContext(), x.length);
      fSet.setElement(bar);
      fSet.setWidths(x);
      fSet.prepareForward();

      AnimatedFrameSet tSet = new AnimatedFrameSet(source.getContext(), x.length);
      tSet.setElement(plate);
      tSet.setXPositions(plateX);
      tSet.prepareForward();

      CompositeSequence seq = new CompositeSequence(source.getContext());
      seq.addChild(fSet, 0);
      seq.addChild(tSet, 0);
      dispatch(seq);
      // The final width and plate position are set directly once the animation starts.
      bar.setWidth(truePosition);
      plate.setPosition(bar.getLeft() + truePosition - plate.getWidth() / 2, plate.getTop());
      ((TextItem)findElement("time")).setText(ActionCode.formatTime(ActionCode.toTime(newPosition)));
   }
}
