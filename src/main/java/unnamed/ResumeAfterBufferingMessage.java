package unnamed;

import com.lormevio.bluray.msg.Message;

class ResumeAfterBufferingMessage implements Message {
  private final PlayerCore player;

  ResumeAfterBufferingMessage(PlayerCore player) {
    this.player = player;
  }

  public void dispatch() throws InterruptedException {
    // The state is set to contentPlaying before the engine resumes.
    player.setState(PlaybackState2.contentPlaying);
    PlaybackControl engine = PlayerCore.getEngine(player);
    engine.resume();
  }

  public String toString() {
    return "resumeAfterBuffering";
  }
}
