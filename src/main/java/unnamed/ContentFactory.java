package unnamed;

/**
 * Interface whose implementations generate content control instances for various modes and selection criteria.
 */
public interface ContentFactory {
   /**
    * Each method builds a ScrollState for a scene, or for a range between two scenes.
    */
   ScrollState createByIndex(PlaybackScene movie, int mode);
   ScrollState createByPlaylist(PlaybackScene movie, Language language);
   ScrollState createBetween(PlaybackScene start, PlaybackScene end, int mode);
   ScrollState createFallback(PlaybackScene movie, int mode);
   ScrollState createWithFlag(PlaybackScene movie, int mode, boolean flag);
}
