package unnamed;

final class ResumeTask implements Runnable {

    private final PlaybackScene target;

    ResumeTask(PlaybackScene target) {
        this.target = target;
    }

    public void run() {
        // When flag 140 is clear, the target is registered or, if absent, the player stops; when
        // set, the current episode (register 141) moves on through readSize.
        if (target != null && !GprRegisters.getFlag140())
            target.register();
        else
        if (!GprRegisters.getFlag140())
            ((ExtendedPlayer) UniversalPlaylistCreation.getPlayer()).stopPlayer();
        else
            UniversalPlaylistCreation.getController().playlists[GprRegisters.getRegister141()].readSize();
    }
}
