package unnamed;

final class ResumePlaybackTask implements Runnable {

    public void run() {
        // Resuming needs both the setting and a first play-all (VAM) item; otherwise international
        // discs show the warning and others play the post feature.
        if (UniversalPlaylistCreation.getPlayer().getMenuScreen().isResumeEnabled()) {
            PlaylistItemInfo si = UniversalPlaylistCreation.getPlayer().getFirstVamHolder();
            if (si != null) {
                // Feature resume and the feature screen are disabled and register 149 gets the item's
                // playlist before the item plays and its menu button becomes the resume point.
                UniversalPlaylistCreation.getController().setResumeEnabled(false);
                UniversalPlaylistCreation.getController().reset();
                GprRegisters.setRegister149(si.getClip().getPlaylistIdIfApplicable());
                UniversalPlaylistCreation.getPlayer().setVamPlayAllAfterFeature(true);
                si.getClip().execute();
                ((FeaturePlaybackScreen) UniversalPlaylistCreation.getPlayer().getMenuScreen().getView()).initEnabled(false);
                UniversalPlaylistCreation.getPlayer().setResumeInfo(si.getStream(), si.getIndex());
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
