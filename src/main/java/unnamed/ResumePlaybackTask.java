package unnamed;

final class ResumePlaybackTask implements Runnable {

    public void run() {
        // Resuming needs both the setting and a saved item; otherwise international discs show the
        // warning and others play the post feature.
        if (UniversalPlaylistCreation.getPlayer().isResumeEnabled()) {
            PlaylistItemInfo si = UniversalPlaylistCreation.getPlayer().getResumeItem();
            if (si != null) {
                // Controller and model are disabled and register 149 gets the item index before
                // playback restarts at the saved mark.
                UniversalPlaylistCreation.getController().setEnabled(false);
                UniversalPlaylistCreation.getController().reset();
                GprRegisters.setRegister149(si.getItem().getIndex());
                UniversalPlaylistCreation.getPlayer().setResuming(true);
                si.getItem().select();
                UniversalPlaylistCreation.getPlayer().getModel().setEnabled(false);
                UniversalPlaylistCreation.getPlayer().startPlayback(si.getPlaylist(), si.getMark());
            } else if (UniversalPlaylistCreation.getPlayer().isInternational())
                UniversalPlaylistCreation.runIntlWarning();
            else
                UniversalPlaylistCreation.playPostFeature();
        }
        else if (UniversalPlaylistCreation.getPlayer().isInternational())
            UniversalPlaylistCreation.runIntlWarning();
        else
            UniversalPlaylistCreation.playPostFeature();
    }
}
