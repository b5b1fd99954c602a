/*
 * Ends the preroll startup. Once buffering completes, it marks itself buffered and not started. It
 * then jumps to the title named in the preroll config, or, with none configured, either plays the
 * end title or starts playback.
 */
package unnamed;

public abstract class PreRollStartupSequence extends StartupSequence2 {

  protected UniversalMenuXlet playbackController;

  public PreRollStartupSequence(UniversalMenuXlet playbackController) {
    this.playbackController = playbackController;
  }

  /**
   * With no streaming controller the end title is played; with one, playback of its segment
   * starts (reset) only if the segment is ready to play.
   */
  protected void beginPlayback() {
    if (this.getStreamingController() != null) {
      if (this.getStreamingController().isReady()) {
        this.getStreamingController().reset();
      }
    } else
      playbackController.jumpToEndTitle();
  }

  protected void onBufferComplete() {
    this.setStarted(false);
    this.setBuffered(true);

    Logger.log(2, "PreRollStartupSequence complete. ");

    int playbackTitle = PrerollConfig.ensureLoaded().getPlaybackTitle();

    Logger.log(2, "playbackTitle: " + playbackTitle);

    // -1, the config default, means no title is configured. A pending jump to the end is cleared
    // before it is taken, so it fires once.
    if (playbackTitle == -1) {
      if (playbackController.isJumpToEndPending()) {
        Logger.log(2, "aborting playback at end of startup sequence.");
        playbackController.setJumpToEndPending(false);
        playbackController.jumpToEndTitle();
      } else {
        Logger.log(2, "beginning playback.");
        beginPlayback();
      }
    } else {
      Logger.log(2, "jumping to tile " + playbackTitle);
      DiscSettings.jumpToTitle(playbackTitle);
    }
  }

  protected void onReady() {}

  protected void onResume() {}

}
