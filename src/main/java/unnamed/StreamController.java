/*
 * Drives a set of player streams through a node whose entries come from tables kept per
 * configuration. The constructor builds bitrates, segmentCounts, primaryMaps and secondaryMaps
 * with MergedTableBuilder, and configIndex selects one entry of each. activate and resumeFocus
 * recompute configIndex from the elapsed disc time, while applyIndex, reached through
 * applyIndexFrom, sets it directly and seeks every stream. The active stream index lives on the
 * session, so selectStream, refreshActiveStream and handleKey all read it back from there.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class StreamController extends MenuNode {
    private UniversalMenuXlet session;
    private ViewHost mediaSource;
    private PlayerControl2[] streams;
    private int streamCount = 0;
    private UControlGraphics bufferControl;
    private int[] bitrates;
    private int[] segmentCounts;
    private IntArrayHolder[] primaryMaps;
    private IntArrayHolder[] secondaryMaps;
    private int configIndex;
    private boolean focused = false;
    private MenuLayoutController view;
    private OffsetTracker controller;

    /**
     * Without current menu data, the streams, tables, view and controller stay null and
     * streamCount stays 0. Of the methods that read the streams, only hasStreams, handleKey and
     * getStreamName check for that case.
     */
    public StreamController(UniversalMenuXlet session, ViewHost mediaSource) {
        super(null, 0);
        this.session = session;
        this.mediaSource = mediaSource;
        if (session.getCurrentMenuData() != null) {
            streams = session.getCurrentMenuData().getItems();
            streamCount = session.getCurrentMenuData().getCount();
            configIndex = 0;
            TableResult table = MergedTableBuilder.buildTable(streams);
            bitrates = table.bitrates;
            segmentCounts = table.segmentCounts;
            primaryMaps = table.primaryMaps;
            secondaryMaps = table.secondaryMaps;
            bufferControl = UControlGraphics.getInstance(session.isStandaloneMode());
            try {
                // Runs before the view is built; an InterruptedException is only printed, and
                // construction goes on.
                startBuffering();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            view = new MenuLayoutController(mediaSource, new TickerLayout(session, mediaSource, streams, session.getLanguageAt(GprRegisters.getRegister119())));
            controller = new ClickableSlotAlt(this, mediaSource, bitrates);
        }
    }

    /**
     * Same setup, but from the session's item list at index, with a ClickableSlot as the
     * controller instead of a ClickableSlotAlt.
     */
    public StreamController(UniversalMenuXlet session, ViewHost mediaSource, int index) {
        super(null, 0);
        this.session = session;
        this.mediaSource = mediaSource;
        if (session.getItemList(index) != null) {
            streams = session.getItemList(index).getItems();
            streamCount = session.getItemList(index).getCount();
            configIndex = 0;
            TableResult table = MergedTableBuilder.buildTable(streams);
            bitrates = table.bitrates;
            segmentCounts = table.segmentCounts;
            primaryMaps = table.primaryMaps;
            secondaryMaps = table.secondaryMaps;
            bufferControl = UControlGraphics.getInstance(session.isStandaloneMode());
            try {
                startBuffering();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            view = new MenuLayoutController(mediaSource, new TickerLayout(session, mediaSource, streams, session.getLanguageAt(GprRegisters.getRegister119())));
            controller = new ClickableSlot(this, mediaSource, bitrates);
        }
    }

    /**
     * Static entry point in the package to the private applyIndex.
     */
    static void applyIndexFrom(StreamController controller, int index, int time) {
        controller.applyIndex(index, time);
    }

    /**
     * Calls release on the buffer control only when there are streams; stopBuffering calls prepare
     * and only needs the control to exist.
     */
    public void startBuffering() throws InterruptedException {
        if (hasStreams()) {
            bufferControl.release();
        }
    }

    public void stopBuffering() {
        if (bufferControl != null) {
            bufferControl.prepare();
        }
    }

    public int getStreamCount() {
        return streamCount;
    }

    public void activate(boolean focus) {
        Logger.log(2, "starting ucontrol");
        // focused stays false until the last step, so an applyIndex call arriving meanwhile keeps
        // the new index but skips the view update.
        focused = false;
        // Picks the configuration by placing the elapsed seconds within bitrates through
        // IntArraySearch.findInsertionIndex, then clamps the selection to that configuration's
        // count.
        configIndex = IntArraySearch.findInsertionIndex(bitrates, getElapsedSeconds());
        clampIndex();
        view.showPage(getSelectedIndex(), 0);
        // The controller is stopped only when the media source does not hold it as a view.
        if (!isControllerFocused()) {
            controller.stop();
        }

        focused = focus;
    }

    public void deactivate() {
        focused = false;
        // Stops the active stream only if one is set, present and playing, then unmutes every
        // stream and plays the controller.
        if (!(getActiveIndex() == -1 || streams[getActiveIndex()] == null || !streams[getActiveIndex()].isPlaying())) {
            streams[getActiveIndex()].stop();
        }
        for (int i = 0; i < streams.length; i++) {
            if (streams[i] != null) {
                streams[i].setMuted(false);
            }
        }
        controller.play();
        view.hide(getSelectedIndex());
    }

    public void resumeFocus() {
        focused = true;
        configIndex = IntArraySearch.findInsertionIndex(bitrates, getElapsedSeconds());
        clampIndex();
        updateView(true);
        // Only an active stream in state 2 is started.
        if (getActiveIndex() != -1 && streams[getActiveIndex()] != null && getActiveState() == 2) {
            streams[getActiveIndex()].play();
        }
    }

    public void onLeave() {
        focused = false;
        if (!(getActiveIndex() == -1 || streams[getActiveIndex()] == null || !streams[getActiveIndex()].isPlaying())) {
            streams[getActiveIndex()].stop();
        }
        // Lays out the bars for zero entries, with the same initial flag that resumeFocus passes.
        view.layoutBars(0, true);
    }

    public boolean hasStreams() {
        return streams != null && streams.length > 0;
    }

    public boolean isControllerFocused() {
        return mediaSource.containsView(controller);
    }

    public boolean hasFocus() {
        return focused;
    }

    public boolean isStreamReady(int index) {
        return index != -1 && streams[index] != null && streams[index].isReady();
    }

    private void applyIndex(int index, int time) {
        // A negative index is ignored. Every stream seeks to time before the selection is clamped,
        // and the view and active stream update only while focused.
        if (index >= 0) {
            configIndex = index;
            for (int i = 0; i < streams.length; i++) {
                if (streams[i] != null) {
                    streams[i].seek(time);
                }
            }
            clampIndex();

            if (focused) {
                updateView(false);
                refreshActiveStream();
                if (getActiveStream() != null) {
                    getActiveStream().refresh();
                }
            } else {
                Logger.log(2, "ucontrol doesnt have focus, ignore this index change");
            }
        }
    }

    public void onItemSelected(int index) {
        Logger.log(2, new StringBuffer().append("perform action index: ").append(getSelectedIndex()).toString());
        // The selected row maps through the secondary map to a stream index, and a stream in state
        // 0 cannot be picked. Choosing the active stream again passes -1, which turns it off: with
        // stream 2 active and the row mapping to 2, selectStream(-1) runs.
        int selected = getTargetIndex();
        if (selected != -1 && selected < streams.length && getStreamState(selected) != 0) {
            selectStream(getActiveIndex() == selected ? -1 : selected);
        }
    }

    private void selectStream(int index) {
        // A switch happens for -1, for an empty stream entry or for a ready stream: the old stream
        // stops, the session stores the new index, and the view and playback follow. A stream that
        // is not ready instead passes its position to session.onPauseChanged, and nothing
        // switches.
        if (index == -1 || streams[index] == null || isStreamReady(index)) {
            if (getActiveStream() != null) {
                getActiveStream().stop();
            }

            session.setActiveUControlStream(index);
            syncView();
            refreshActiveStream();
            return;
        }
        session.onPauseChanged(streams[index].getPosition());
    }

    public void refreshActiveStream() {
        PlayerControl2 playerControl = getActiveStream();
        if (playerControl != null) {
            Logger.log(2, "active stream isnt null");
            // State 0 stops the stream and state 2 plays it; any other state leaves it as it is.
            int state = getActiveState();
            if (state == 0) {
                Logger.log(2, "active stream is not active, hide");
                playerControl.stop();
            } else if (state == 2) {
                Logger.log(2, "active stream is active, show");
                playerControl.play();
            }
        } else {
            Logger.log(2, "active stream is null");
        }
    }

    private void updateView(boolean initial) {
        syncView();
        view.layoutBars(getCount(), initial);
    }

    private void clampIndex() {
        // Example: a count of 3 with selection 5 gives 2, and a count of 0 gives 0.
        if (getSelectedIndex() >= getCount()) {
            setSelectedIndex(Math.max(getCount() - 1, 0));
        }
    }

    private void syncView() {
        view.selectItems(getSecondaryMap().getValues(), getActiveIndex());
    }

    public int getCount() {
        return segmentCounts[configIndex];
    }

    /**
     * Up and down are swapped relative to the base order, so up selects the next entry.
     */
    protected void moveUp() {
        selectNext();
    }

    protected void moveDown() {
        selectPrevious();
    }

    protected int wrapIndex(int index, int delta) {
        // An empty configuration yields 0 without calling the base wrap.
        if (getCount() == 0) {
            return 0;
        }
        return super.wrapIndex(index, delta);
    }

    protected void onSelectionChanged(int previous, int selected) {
        view.setStates(previous, selected);
    }

    public void handleKey(KeyEvent event) {
        if (streams != null && hasFocus()) {
            // The active stream sees the key first, and if it consumes the key, navigation is
            // skipped. After navigation, Enter and the arrow keys are consumed whether or not they
            // moved anything.
            if (!(getActiveIndex() == -1 || streams[getActiveIndex()] == null)) {
                streams[getActiveIndex()].handleKey(event);
            }

            if (event.isConsumed()) {
                return;
            }

            super.handleKey(event);

            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN || keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_RIGHT) {
                event.consume();
                return;
            }
            return;
        }
    }

    private int getActiveIndex() {
        return session.getActiveUControlStream();
    }

    private PlayerControl2 getActiveStream() {
        if (getActiveIndex() == -1 || streams[getActiveIndex()] == null) {
            return null;
        }
        return streams[getActiveIndex()];
    }

    private IntArrayHolder getPrimaryMap() {
        return primaryMaps[configIndex];
    }

    private IntArrayHolder getSecondaryMap() {
        return secondaryMaps[configIndex];
    }

    private int getTargetIndex() {
        // A negative selection such as -1 is passed through unmapped.
        if (getSelectedIndex() < 0) {
            return getSelectedIndex();
        }
        return mapSecondary(getSelectedIndex());
    }

    public int getActiveState() {
        if (getActiveIndex() == -1) {
            return 0;
        }
        return getStreamState(getActiveIndex());
    }

    private int mapSecondary(int index) {
        return getSecondaryMap().getValueAt(index);
    }

    public int getStreamState(int index) {
        return getPrimaryMap().getValueAt(index);
    }

    private int getElapsedSeconds() {
        // Example: a current time of 90,000,000 gives 90.
        return (int) (DiscSettings.getCurrentTime() / 1000000L);
    }

    public int getStreamTotal() {
        return streams.length;
    }

    public String getStreamName(int index) {
        if (streams == null) {
            return null;
        }
        return (index < 0 || index >= getStreamTotal()) ? null : streams[index].getTitle();
    }
}
