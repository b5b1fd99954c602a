package unnamed;

import java.awt.event.KeyEvent;

/**
 * Allows the user to control the media player display.
 */
public interface PlayerControl2
{
   /**
    * Returns the title of the current content being played
    */
   public String getTitle();

   /**
    * Controls for playback, position and muting, plus the button images of the media player
    * display.
    */
   public void play();
   
   public void stop();
   
   public boolean isPlaying();

   public void setMuted(boolean muted);
    
   public void handleKey(KeyEvent evt);
    
   /**
    * getPosition and seek use int positions.
    */
   public int getPosition();
    
   public void seek(int position);
   
   public int[] getOffsets();
    
   public boolean isReady();
    
   public ImageFrame[] getButtons();
   
   public int getButtonAt(int frameNum);
   
   public void refresh();
}
