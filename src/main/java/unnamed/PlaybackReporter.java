package unnamed;

public class PlaybackReporter {
    /**
     * These arrays are paired by index: ampersands[i] becomes andWords[i]. Both must keep the same
     * length.
     */
    public static final String[] ampersands = new String[]{"&"};
    public static final String[] andWords = new String[]{"and"};  
    
    public static void reportMenuSelection(UniversalMenuXlet host, String name) {
	// Replace ampersands with "and".
	name = replaceAmpersands(name);

        // The check runs after replacement; null and empty names pass through unchanged and are
        // not logged.
        if (name==null || name.equals("")) return;
        Logger.log(2,"Menu Selection : " + name);        
	host.getMenuLoader().onSelect("Menu Selection", name);
    }
 
    /**
     * Unlike reportMenuSelection, a null or empty title is still logged.
     */
    public static void reportMoviePlaybackStarted(UniversalMenuXlet host, String movieTitle) {
	// Replace ampersands with "and".
	String title = replaceAmpersands(movieTitle);
 
        Logger.log(2,"Movie Playback Started : " + title);
        host.getMenuLoader().logStart("Movie Playback", title);
    }

    public static void reportMoviePlaybackStopped(UniversalMenuXlet host, String movieTitle) {
	// Replace ampersands with "and".
	String title = replaceAmpersands(movieTitle);
 
	Logger.log(2,"Movie Playback Stopped : " + title);
	host.getMenuLoader().logStop("Movie Playback", title);
    }

      public static void reportVamPlaybackStarted(UniversalMenuXlet host, String vamTitle) {
	// Replace ampersands with "and".
	String title = replaceAmpersands(vamTitle);
 
        Logger.log(2,"Standalone VAM Playback Started : " + title);
        host.getMenuLoader().logStart("Standalone VAM Playback", title);
    }

    public static void reportVamPlaybackStopped(UniversalMenuXlet host, String vamTitle) {
	// Replace ampersands with "and".
	String title = replaceAmpersands(vamTitle);
 
	Logger.log(2,"Standalone VAM Playback Stopped: " + title);
	host.getMenuLoader().logStop("Standalone VAM Playback", title);
    }
    
    public static void reportMoviePaused(UniversalMenuXlet host, String title, int secsViewed) {
        // Replace ampersands with "and".
        title = replaceAmpersands(title);
 
        Logger.log(2,"Movie Paused Stopped : " + title + " : " + secsViewed);
        host.getMenuLoader().logPause("Movie Paused", title, secsViewed);
    }

    /**
     * The host must also be an ExtendedPlayer, whose duration becomes part of the commentary
     * lookup key.
     */
    public static void reportMovieAudio(UniversalMenuXlet host, TrackInfo track) {

        // Format to the output in the form like:
        // "Movie Audio - English (UK) - Standard"
	String obj = new StringBuffer()
	    .append("Movie Audio - ")
	    .append(track.getSource().toString())
	    .append(" - ")
	    .append(describeTrack(track, track.getKind(), ((ExtendedPlayer)host).getDuration()))
	    .toString();
	
        // Format to include the movie title.
	 String title = new StringBuffer()
	    .append("Movie - ")
	    .append(host.getLanguageName())
	    .toString();

	Logger.log(2,"Menu Selection : " + title + " : " + obj);
	host.getMenuLoader().logDetail("Menu Selection", title, obj);
    }

    /**
     * The track must also be a ClipReference, or the cast fails.
     */
    public static void reportMovieSubtitle(UniversalMenuXlet host, TrackInfo track) {

        // Format to the output in the form like:
        // Movie Subtitle - English (UK) - FIL - Standard
	String obj = new StringBuffer()
	    .append("Movie Subtitle - ")
	    .append(track.getSource().toString())
	    .append(" - ")
	    .append(((ClipReference)track).getClipRef())
	    .append(" - ")
	    .append(describeTrack(track, track.getKind(), ((ExtendedPlayer)host).getDuration()))
	    .toString();

        // Format to include the movie title.
	 String title = new StringBuffer()
	    .append("Movie - ")
	    .append(host.getLanguageName())
	    .toString();

	Logger.log(2,"Menu Selection : " + title + " : " + obj);
	host.getMenuLoader().logDetail("Menu Selection", title, obj);
    }

    public static void reportMovieAudioTrack(UniversalMenuXlet host, TrackInfo track) {
        // Format to the output in the form like:
        // "English (UK) - Standard"
	String obj = new StringBuffer()
	    .append(track.getSource().toString())
	    .append(" - ")
	    .append(describeTrack(track, track.getKind(), ((ExtendedPlayer)host).getDuration()))
	    .toString();

        // Format to include the movie title.
	 String title = new StringBuffer()
	    .append("Movie - ")
	    .append(host.getLanguageName())
	    .toString();

	Logger.log(2,"Movie Audio: " + title + " : " + obj);
	host.getMenuLoader().logDetail("Movie Audio", title, obj);    
    }

    public static void reportMovieSubtitleTrack(UniversalMenuXlet host, TrackInfo track) {
        // Format to the output in the form like:
        // "English (UK) - FIL - Standard"
	String obj = new StringBuffer()
	    .append(track.getSource().toString())
	    .append(" - ")
	    .append(((ClipReference)track).getClipRef())
	    .append(" - ")
	    .append(describeTrack(track, track.getKind(), ((ExtendedPlayer)host).getDuration()))
	    .toString();


        // Format to include the movie title.
	String title = new StringBuffer()
	    .append("Movie - ")
	    .append(host.getLanguageName())
	    .toString();

	Logger.log(2,"Movie Subtitle : " + title + " : " + obj);
	host.getMenuLoader().logDetail("Movie Subtitle", title, obj);    
    }

    /**
     * Here the stream number, not the duration, forms the commentary lookup key.
     */
    public static void reportVamAudio(UniversalMenuXlet host, String vamTitle, TrackInfo track, int streamNumber) {
	// Replace ampersands with "and".
	String title = replaceAmpersands(vamTitle);
 
	// Format to the output in the form like:
	// English (UK) - Standard
	String obj = new StringBuffer()
	    .append(track.getSource().toString())
	    .append(" - ")
	    .append(describeVamTrack(track, track.getKind(), streamNumber))
	    .toString();

	Logger.log(2,"Vam Audio : " + title + " : " + obj);
	host.getMenuLoader().logDetail("Standalone VAM Audio", title, obj);
    }


  public static void reportVamSubtitle(UniversalMenuXlet host, String vamTitle, TrackInfo track, int streamNumber) {
      // Replace ampersands with "and".
    String title = replaceAmpersands(vamTitle);
        
    // Format to the output in the form like:
    // English (UK) - FIL - Standard
    String obj = new StringBuffer()
        .append(track.getSource().toString())
        .append(" - ")
        .append(((ClipReference)track).getClipRef())
	    .append(" - ")
	    .append(describeVamTrack(track, track.getKind(), streamNumber))
	    .toString();

    Logger.log(2,"Vam Subtitle : " + title + " : " + obj);
    host.getMenuLoader().logDetail("Standalone VAM Subtitle", title, obj);
  }

    /**
     * Describes the audio track category for the click stream. A standard
     * track is described as "Standard", a commentary track as its category
     * followed by the analytics name looked up under "comm.&lt;duration&gt;.&lt;group index&gt;",
     * any other track by its category.
     *
     * @param track the track
     * @param kind the audio stream category
     * @param duration the number used in the lookup key
     *
     * @return description string of given audio category
     */
    public static String describeTrack(TrackInfo track, AudioStreamType kind, int duration) {
	String description;

	// Categories are compared by identity.
	if (kind == AudioStreamType.NORMAL) {
	    description = "Standard";
    } else if (kind == AudioStreamType.COMMENTARY) {

            // Build the lookup key.
            StringBuffer key = (new StringBuffer())
                .append("comm.")
                .append(duration)
                .append(".")
                .append(track.getGroupIndex());

            String titleName = (AnalyticsNames.getInstance().getName(key.toString()));
            description = kind.toString() + " - " + titleName;
        } else
		description = kind.toString();

	return description;
    }

   /**
    * Describes the audio track category for the click stream. A standard
    * track is described as "Standard", a commentary track as its category
    * followed by the analytics name looked up under
    * "vamGroup&lt;stream number&gt;Audio&lt;group index&gt;", any other track by its category.
    *
    * @param track the track
    * @param kind the audio stream category
    * @param streamNumber  audio stream number 
    *
    * @return description string of given audio category
    */
    public static String describeVamTrack(TrackInfo track, AudioStreamType kind, int streamNumber) {
	String description;

	if (kind == AudioStreamType.NORMAL) {
	    description = "Standard";
	} else if (kind == AudioStreamType.COMMENTARY) {

            // Build the lookup key.
            StringBuffer key = (new StringBuffer())
                .append("vamGroup")
                .append(streamNumber)
                .append("Audio")
                .append(track.getGroupIndex());
                
            String titleName = (AnalyticsNames.getInstance().getName(key.toString()));
            
            description = kind.toString() + " - " + titleName;

        } else {
		description = kind.toString();
        }

	return description;
    }

    public static void reportUControlState(UniversalMenuXlet host, boolean state) {
	Logger.log(2,"UControl State: state = " + (state ? "U-Control On" : "U-Control Off"));
	host.getMenuLoader().logState(state ? "U-Control On" : "U-Control Off");
    }

    public static void reportUControlSelection(UniversalMenuXlet host, String streamName) {
	// A null stream name is logged as "No Active Stream".
	if (streamName == null) streamName = "No Active Stream";
	Logger.log(2,"UControl Selection; streamName = " + streamName);
	host.getMenuLoader().onSelect("U-Control Selection", streamName);
    }
    
    // Replaces each ampersand with "and".
    private static String replaceAmpersands(String title) {
    
	// Null and empty titles are returned unchanged.
	if (title != null && !title.equals("")) {
	    StringBuffer formattedTitle = new StringBuffer(title);
	    while (true) {
		for (int i = 0; i < ampersands.length; i++) {
    		    // Replaces until none is left; "and" holds no ampersand, so this ends. "Tom &
    		    // Jerry" becomes "Tom and Jerry", and "A&B" becomes "AandB".
    		    while (formattedTitle.toString().indexOf(ampersands[i]) != -1) {
        		int indexOfAmpersand = formattedTitle.toString().indexOf(ampersands[i]);
			formattedTitle.replace(indexOfAmpersand, indexOfAmpersand + ampersands[i].length(), andWords[i]);
		    }
		}
		// The outer loop runs exactly once.
		break; // one loop through ampersands is enough
	    }
	    title = formattedTitle.toString();
	}
	return title;
    }
}
