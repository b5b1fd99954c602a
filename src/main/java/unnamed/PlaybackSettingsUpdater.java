/*
 * Applies stream settings produced by a ContentFactory to a playback scene. Each public setter
 * gets a fresh RegisterBackedState from the subclass's createSession. It asks the factory for a
 * new ScrollState built from that session, stores the result as the current state and pushes it
 * through applyConfig. Any exception is logged at level 2 and swallowed, so callers never see a
 * failure.
 */
package unnamed;

public abstract class PlaybackSettingsUpdater {

    private ScrollState scrollState;
    private ContentFactory factory;

    protected PlaybackSettingsUpdater(ContentFactory factory) {
        this.scrollState = new ScrollState();
        this.factory = factory;
    }

    private void applyConfig(ScrollState scrollState, PlaybackScene scene) {
        // The audio stream (offset) and subtitle stream (length) are applied only when positive and
        // when the scene has audio or subtitle streams to accept them. Whether subtitles show
        // (dirty) is always copied.
        if (scrollState.getOffset() > 0 && scene.getChapterCount() > 0) {
            scene.setColumns(scrollState.getOffset());
        }
        if (scrollState.getLength() > 0 && scene.getButtonCount() > 0) {
            scene.setRows(scrollState.getLength());
        }
        scene.setWrapping(scrollState.isDirty());
    }

    public void setItemIndex(int index) {
        try {
            RegisterBackedState registers = createSession();
            scrollState = factory.createByIndex(registers, index);
            // scrollState is replaced before applyConfig runs, so a failure inside applyConfig
            // still leaves the new state stored. The session itself is the scene that receives the
            // settings.
            applyConfig(scrollState, registers);
        } catch (Exception ex) {
            Logger.log(2, "", ex);
        }
    }

    public void setItemIndexFlag(int index, boolean flag) {
        try {
            RegisterBackedState registers = createSession();
            scrollState = factory.createWithFlag(registers, index, flag);
            applyConfig(scrollState, registers);
        } catch (Exception ex) {
            Logger.log(2, "", ex);
        }
    }

    public void setItemOffset(int offset) {
        try {
            RegisterBackedState registers = createSession();
            scrollState = factory.createFallback(registers, offset);
            applyConfig(scrollState, registers);
        } catch (Exception ex) {
            Logger.log(2, "", ex);
        }
    }

    public void setItemByKey(Language key) {
        try {
            RegisterBackedState registers = createSession();
            // Only setItemByKey checks the session for null, and it then does nothing.
            if (registers != null) {
                scrollState = factory.createByPlaylist(registers, key);
                applyConfig(scrollState, registers);
            }
        } catch (Exception ex) {
            Logger.log(2, "", ex);
        }
    }

    public void setItemForPlayer(PlaybackScene playback, int index) {
        try {
            RegisterBackedState registers = createSession();
            scrollState = factory.createBetween(registers, playback, index);
            // The settings go to the given playback scene, while the session is passed only to the
            // factory.
            applyConfig(scrollState, playback);
        } catch (Exception ex) {
            Logger.log(2, "", ex);
        }
    }

    /**
     * Called once for each setter call, before the factory builds the state.
     */
    public abstract RegisterBackedState createSession();

}
