/*
 * Keeps playback preferences either in the service holder, when registerIndex is 0, or in general
 * purpose registers starting at registerIndex. In register mode, size is at +0, depth at +1, the
 * active flag at +2, the timestamp across +3 and +4, and the count at +5. Hidden, locked, enabled,
 * limit, visibility, ratio, layer and offset are written only in service-holder mode. While the
 * scene is active, public getters first copy the live DiscSettings value into storage, then read
 * it back. A timestamp of -1 marks no saved position.
 */
package unnamed;

import org.bluray.system.RegisterAccess;

/**
 * Playback state kept in general purpose registers, or in the service holder
 * when the register index is 0.
 */
public class RegisterBackedState extends PlaybackScene {

    /**
     * The first GPR used for the state, or 0 to use the service holder
     */
    private int registerIndex;

    /**
     * Construct a register-backed user configuration
     *
     * @param screen   The primary player context
     * @param playItem The current playlist item
     */
    public RegisterBackedState(BasePlayerScreen screen, PlayItem playItem) {
        // Index 0 selects service-holder storage.
        this(screen, playItem, 0);
    }

    /**
     * Construct a register-backed user configuration
     *
     * @param screen        The primary player context
     * @param playItem      The current playlist item
     * @param registerIndex The index to use for reading/writing preferences
     */
    public RegisterBackedState(BasePlayerScreen screen, PlayItem playItem, int registerIndex) {
        super(screen, playItem);
        this.registerIndex = registerIndex;
        // registerIndex is already set, so each seed goes to the chosen store; each seed writes
        // only where the stored value is still 0 or false.
        initSize(1);
        initDepth(1);
        initEnabled(false);
        // A stored 0 timestamp is rewritten as -1, so zero is treated as never written and isUnset
        // then reports true.
        initTimestamp(-1L);
        initCount(0);
    }

    public void captureMediaTime() {
        if (isActive()) {
            ServiceHolder.getInstance().setFeatureVersion(getSecondaryValue());
            writeTimestamp(DiscSettings.getMediaTime());
            // PSR 5 minus one is clamped by setCount, so a PSR value of 0 stores count 0, not -1.
            setCount(PsrReader.getPsr5() - 1);
            writeSize(DiscSettings.getSize());
            writeDepth(DiscSettings.getDepth());
            writeActive(DiscSettings.isActive());
            setHiddenFlag(DiscSettings.isVideoEnabled());
            setLocked(DiscSettings.isLocked());
            // The visibility flag stores the inverse of the hidden setting.
            setFlag(!DiscSettings.isHidden());
            setEnabledFlag(DiscSettings.isEnabled());
            writeRatio(DiscSettings.getRatio());
            writeLayer(DiscSettings.getLayer());
            writeOffset(DiscSettings.getOffset());
            // The limit is written only when enabled and takes the depth value, within 1 to 255.
            if (DiscSettings.isEnabled()) {
                writeLimit(DiscSettings.getDepth());
            }
            super.captureMediaTime();
        }
    }

    public void register() {
        ServiceHolder.getInstance().setFeatureVersion(getSecondaryValue());
        super.register();
    }

    public void clearMediaTime() {
        writeTimestamp(-1L);
        super.clearMediaTime();
    }

    /**
     * Check if resume timestamp has been unset.
     *
     * @return True if timestamp has not been set.
     */
    public boolean isUnset() {
        return getTimestamp() == -1L;
    }

    /**
     * Starts from the stored timestamp if one is set for the current title,
     * otherwise clears it and registers again.
     */
    public void onPauseRequest() {
        // Any value from 0 up counts as a saved position, but it is used only if the recorded
        // feature version equals getSecondaryValue; otherwise the stale position is cleared before
        // registering again.
        if (getTimestamp() > -1L) {
            if (ServiceHolder.getInstance().getFeatureVersion() == getSecondaryValue()) {
                setSavedMediaTime(getTimestamp());
                super.onPauseRequest();
            } else {
                clearMediaTime();
                register();
            }
        } else {
            register();
        }
    }

    public void startAtTime(long time) {
        ServiceHolder.getInstance().setFeatureVersion(getSecondaryValue());
        super.startAtTime(time);
    }

    public void startAt(int index) {
        // The title index is recorded first, so a later onPauseRequest() can match it.
        ServiceHolder.getInstance().setFeatureVersion(getSecondaryValue());
        setCount(index);
        super.startAt(index);
    }

    public void seekTo(int index) {
        ServiceHolder.getInstance().setFeatureVersion(getSecondaryValue());
        setCount(index);
        super.seekTo(index);
    }

    /**
     * Read the timestamp.
     */
    protected long getTimestamp() {
        if (getIndex2() == 0) {
            return ServiceHolder.getInstance().getPosition();
        } else {
            // The high word sits at +3 and the low word at +4.
            long msw = RegisterAccess.getInstance().getGPR(getIndex2() + 3);
            long lsw = RegisterAccess.getInstance().getGPR(getIndex2() + 4);
            // The mask stops sign extension of the low word: registers 1 and 0x80000000 read back
            // as 0x180000000, while -1 in both gives -1L.
            return (msw << 32) | (lsw & 0xFFFFFFFFL);
        }
    }

    public void writeTimestamp(long timestamp) {
        if (getIndex2() == 0) {
            ServiceHolder.getInstance().setPosition(timestamp);
        } else {
            // The cast keeps the low 32 bits and the unsigned shift moves the high 32 bits down,
            // so -1L stores -1 in both registers.
            int lsw = (int) timestamp;
            int msw = (int) (timestamp >>> 32);
            RegisterAccess.getInstance().setGPR(getIndex2() + 3, msw);
            RegisterAccess.getInstance().setGPR(getIndex2() + 4, lsw);
        }
    }

    /**
     * Read the count.
     */
    private int readCount() {
        if (getIndex2() == 0) {
            return ServiceHolder.getInstance().getCount();
        } else {
            return RegisterAccess.getInstance().getGPR(getIndex2() + 5);
        }
    }

    /**
     * Set the count.
     * The count is reset to 0 if the value is outside 0..999.
     *
     * @param count The count to store.
     */
    public void setCount(int count) {
        // Out-of-range counts become 0 instead of being dropped: setCount(1000) and setCount(-1)
        // both store 0.
        if (count < 0 || count > 999) {
            count = 0;
        }

        if (getIndex2() == 0) {
            ServiceHolder.getInstance().setCount(count);
        } else {
            RegisterAccess.getInstance().setGPR(getIndex2() + 5, count);
        }
    }

    private int readSize() {
        if (getIndex2() == 0) {
            return ServiceHolder.getInstance().getAudioStream();
        } else {
            return RegisterAccess.getInstance().getGPR(getIndex2());
        }
    }

    private void writeSize(int size) {
        // Out-of-range sizes are ignored and the old value stays; the same holds for depth, limit
        // and layer, each with its own bounds.
        if (size < 1 || size > 32) {
            return;
        }

        if (getIndex2() == 0) {
            ServiceHolder.getInstance().setAudioStream(size);
        } else {
            RegisterAccess.getInstance().setGPR(getIndex2(), size);
        }
    }

    private int readDepth() {
        if (getIndex2() == 0) {
            return ServiceHolder.getInstance().getSubtitlesStream();
        } else {
            return RegisterAccess.getInstance().getGPR(getIndex2() + 1);
        }
    }

    private void writeDepth(int depth) {
        if (depth < 1 || depth > 255) {
            return;
        }

        if (getIndex2() == 0) {
            ServiceHolder.getInstance().setSubtitlesStream(depth);
        } else {
            RegisterAccess.getInstance().setGPR(getIndex2() + 1, depth);
        }
    }

    private boolean readActive() {
        if (getIndex2() == 0) {
            return ServiceHolder.getInstance().isShowingSubtitles();
        } else {
            return RegisterAccess.getInstance().getGPR(getIndex2() + 2) == 1;
        }
    }

    private void writeActive(boolean active) {
        if (getIndex2() == 0) {
            ServiceHolder.getInstance().setShowingSubtitles(active);
        } else {
            RegisterAccess.getInstance().setGPR(getIndex2() + 2, active ? 1 : 0);
        }
    }

    private void setHiddenFlag(boolean hidden) {
        // In register mode, this writer and the other holder-only writers below do nothing.
        if (getIndex2() == 0) {
            ServiceHolder.getInstance().setReady(hidden);
        }
    }

    private boolean readHidden() {
        // Always reads the service holder, even when registers are in use.
        return ServiceHolder.getInstance().isReady();
    }

    private void setLocked(boolean locked) {
        if (getIndex2() == 0) {
            ServiceHolder.getInstance().setPaused(locked);
        }
    }

    private void setEnabledFlag(boolean enabled) {
        if (getIndex2() == 0) {
            ServiceHolder.getInstance().setEnabled(enabled);
        }
    }

    private void writeLimit(int limit) {
        if (limit < 1 || limit > 255) {
            return;
        }

        if (getIndex2() == 0) {
            ServiceHolder.getInstance().setLimit(limit);
        }
    }

    private void setFlag(boolean flag) {
        if (getIndex2() == 0) {
            ServiceHolder.getInstance().setVisible(flag);
        }
    }

    private void writeRatio(int ratio) {
        if (getIndex2() == 0) {
            ServiceHolder.getInstance().setState(ratio);
        }
    }

    private int readRatio() {
        if (getIndex2() == 0) {
            return ServiceHolder.getInstance().getState();
        }
        // Register mode has no slot for ratio or layer, so both read as 1 there.
        return 1;
    }

    private void writeLayer(int subtitleIndex) {
        if (subtitleIndex < 1 || subtitleIndex > 32) {
            return;
        }

        if (getIndex2() == 0) {
            ServiceHolder.getInstance().setLayer(subtitleIndex);
        }
    }

    private int readLayer() {
        if (getIndex2() == 0) {
            return ServiceHolder.getInstance().getLayer();
        }
        return 1;
    }

    private void writeOffset(int offset) {
        if (getIndex2() == 0) {
            ServiceHolder.getInstance().setOffset(offset);
        }
    }

    private int readLimit() {
        // Reads the stored offset, not the limit; getAngle returns this value.
        return ServiceHolder.getInstance().getOffset();
    }

    public int getIndex2() {
        return registerIndex;
    }

    public void setIndexValue(int index) {
        // Only switches the store; values already written are not copied to the new one.
        registerIndex = index;
    }

    private void initSize(int size) {
        if (readSize() == 0) {
            writeSize(size);
        }
    }

    private void initDepth(int depth) {
        if (readDepth() == 0) {
            writeDepth(depth);
        }
    }

    private void initEnabled(boolean enabled) {
        if (!readActive()) {
            // Goes through setWrapping, so an active scene also pushes the seed to DiscSettings.
            setWrapping(enabled);
        }
    }

    private void initTimestamp(long timestamp) {
        if (getTimestamp() == 0L) {
            writeTimestamp(timestamp);
        }
    }

    private void initCount(int j) {
        if (readCount() == 0) {
            setCount(j);
        }
    }

    //----------------------------------- Hooks ------------------------------------

    public void onRemoteKeyRepeat(int keyCode) {
        // Key codes outside 1 to 32 leave the size unchanged.
        writeSize(keyCode);
        super.onRemoteKeyRepeat(keyCode);
    }

    public void onVisibilityChanged(int depth, boolean active) {
        // The active flag is written only together with a depth from 1 to 255.
        if (depth > 0 && depth < 256) {
            writeDepth(depth);
            writeActive(active);
        }
        super.onVisibilityChanged(depth, active);
    }

    public int getCount() {
        if (isActive()) {
            // While active, the count is first refreshed from PSR 5 minus one.
            setCount(PsrReader.getPsr5() - 1);
        }
        return readCount();
    }

    public void onRemoteKey(int keyCode) {
        writeOffset(keyCode);
        super.onRemoteKey(keyCode);
    }

    public void propagate() {
        // Clears the saved position and count, then reseeds size, depth and the active flag from
        // player status registers before the superclass runs.
        writeTimestamp(-1L);
        setCount(0);
        loadDefaults();
        super.propagate();
    }

    private void loadDefaults() {
        writeSize(PsrReader.getPsr1Byte());
        writeDepth(PsrReader.getPsr2Low());
        writeActive(PsrReader.isPsr2Flag());
    }

    public void onResize() {
        // Records the feature version before telling the service holder to resume and then stop,
        // in that order.
        ServiceHolder.getInstance().setFeatureVersion(getSecondaryValue());
        ServiceHolder.getInstance().resume();
        ServiceHolder.getInstance().stop();
        super.onResize();
    }

    //----------------------------------- Setters and Getters ------------------------------------

    public int getColumns() {
        // Getters follow one pattern: while active, copy the DiscSettings value into storage, then
        // return what storage holds.
        if (isActive()) {
            writeSize(DiscSettings.getSize());
        }
        return readSize();
    }

    public void setColumns(int columns) {
        // DiscSettings receives the read-back value, so setColumns(40) with 2 stored leaves 2 in
        // both places.
        writeSize(columns);
        if (isActive()) {
            DiscSettings.setSize(readSize());
        }
    }

    public void setRows(int rows) {
        writeDepth(rows);
        if (isActive()) {
            DiscSettings.setDepth(readDepth());
        }
    }

    public int getRows() {
        if (isActive()) {
            writeDepth(DiscSettings.getDepth());
        }
        return readDepth();
    }

    public void setWrapping(boolean wrapping) {
        writeActive(wrapping);
        if (isActive()) {
            DiscSettings.setActive(readActive());
        }
    }

    public boolean isWrapping() {
        if (isActive()) {
            writeActive(DiscSettings.isActive());
        }
        return readActive();
    }

    public void setAngle(int angle) {
        writeOffset(angle);
        super.setAngle(angle);
    }

    public int getAngle() {
        if (isActive()) {
            writeOffset(DiscSettings.getOffset());
        }
        // Returns the service-holder offset, which this class never writes in register mode.
        return readLimit();
    }

    public boolean isVideoEnabled() {
        if (isActive()) {
            setHiddenFlag(DiscSettings.isVideoEnabled());
        }
        return readHidden();
    }

    public int getAudioStreamIndex() {
        if (isActive()) {
            writeLayer(DiscSettings.getLayer());
        }
        return readLayer();
    }

    /**
     * The subtitle index comes from the ratio slot, and the audio stream index above comes from
     * the layer slot.
     */
    public int getSubtitleIndex() {
        if (isActive()) {
            writeRatio(DiscSettings.getRatio());
        }
        return readRatio();
    }
}
