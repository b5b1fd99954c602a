package unnamed;

final class ResumeTask implements Runnable {

    private final PlaybackScene target;

    ResumeTask(PlaybackScene target) {
        this.target = target;
    }

    public void run() {
        // When flag 140 is clear, the target is registered or, if absent, the player stops; when
        // set, only the active control's size is read.
        if (target != null && !GprRegisters.getFlag140())
            target.register();
        else
        if (!GprRegisters.getFlag140())
            ((ExtendedPlayer) UniversalPlaylistCreation.getPlayer()).stopPlayer();
        else
            ((PlaybackControl2) UniversalPlaylistCreation.getPlayer().getModel().getActiveControl()).readSize();
    }
}
