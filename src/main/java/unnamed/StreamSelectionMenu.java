/*
 * Keeps a stream menu's selected row in step with an ExtendedPlayer. Each play or activate call
 * changes the player's stream, raises a request flag, refreshes the model and then calls
 * isEnabledAt. isEnabledAt either selects a row found by one of the finder methods or has the host
 * close or change its selection, and the chosen track is then reported through PlaybackReporter.
 * The finders scan the current mode's row of menuItems in order and return the first match. The
 * two request flags build up across calls and are cleared only when onSelectionAction runs.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Menu for choosing feature streams. menuItems has one row per mode, chosen by getDuration() on
 * host, which must be an ExtendedPlayer. An item wrapped in a MenuSwitch is judged by its busy
 * item while isBusy() is true and by its idle item otherwise.
 */
public class StreamSelectionMenu extends UniversalSubMenu {
    /**
     * Set by activateFeatureStream and playFeatureStream; together with selectRequested it makes
     * isReady2 true.
     */
    private boolean highlightRequested;
    /**
     * Set by playFeatureStreamAndRefresh; without readiness it can make isEnabledAt select the
     * matching StreamMenuItem row.
     */
    private boolean selectRequested;
    /**
     * When null or empty, refreshModel leaves the header alone and createItem picks views by
     * perspective instead of by language.
     */
    private ArrayList languages;
    /**
     * Views are indexed by perspective, or by language position when languages is set;
     * focusedItems serves the focused state.
     */
    private final BaseMenu[] defaultItems;
    private final BaseMenu[] focusedItems;
    /**
     * The xlet the menu works for, as passed to the constructor.
     */
    private final UniversalMenuXlet host;

    /**
     * The first view passed to super is chosen by the host's mode before any field is set, so host
     * must already be an ExtendedPlayer here.
     */
    public StreamSelectionMenu(UniversalMenuXlet host, String id, MenuNode prevNode, BaseMenu[] defaults, BaseMenu[] focused) {
        super(host, id, prevNode, defaults[((ExtendedPlayer) host).getDuration()]);
        this.defaultItems = defaults;
        this.focusedItems = focused;
        this.host = host;
    }

    public void refreshModel() {
        super.refreshModel();
        if (this.languages != null && !this.languages.isEmpty()) {
            DebugLog.log(2, new StringBuffer().append("setupMenu - updateState - UniversalReservedGprs.getTopMenuLanguage() = ").append(GprRegisters.getRegister119()).toString());
            // The header shows the position of the host's language for register 119 in languages,
            // else the position of English, else 0. For example, with languages [French, English]
            // and a German register value, the header gets 1.
            int selectLang = this.languages.indexOf(host.getLanguageAt(GprRegisters.getRegister119()));
            int enIndex = this.languages.indexOf(Language.English);
            if (selectLang >= 0) {
                getContainer().findLayer("header").setValue(selectLang);
            } else if (enIndex >= 0) {
                getContainer().findLayer("header").setValue(enIndex);
            } else {
                getContainer().findLayer("header").setValue(0);
            }
        }
    }

    public void onSelectionAction(int param) {
        // Flags are cleared before the base handling, so each user selection starts a new request
        // cycle.
        resetFlags();
        super.onSelectionAction(param);
    }

    protected int getInitialIndex() {
        // A default selection forces the first row whatever the player is doing.
        if (host.isDefaultSelection()) {
            return 0;
        }
        // Preference is the matching BranchAction row, then the matching StreamMenuItem row, then
        // the active track row. The result is -1 if none match.
        int subIndex = findSubtitleIndex();
        if (subIndex == -1) {
            int streamIndex = findStreamIndex();
            if (streamIndex >= 0) {
                return streamIndex;
            }
            return findActiveIndex();
        }
        return subIndex;
    }

    public void activateFeatureStream(int idx) {
        ((ExtendedPlayer) host).setSpeed(idx);
        // syncDefaults runs after setSpeed so that the other playlists receive the new value
        // through getSpeed().
        syncDefaults();
        markHighlightRequested();
        refreshModel();
        isEnabledAt(findActiveIndex());
        try {
            // idx is one-based against the audio stream array, so idx 2 reports audioStreams[1].
            // Any exception along the chain, such as idx 0 or an index past the array, is only
            // logged, so the stream change itself stands.
            register(host.getMenuScreen().getView().getTitle().getAudioStreams()[idx - 1]);
        } catch (Exception e) {
            DebugLog.log(4, "Exception in checking stream from feature playlist");
        }
    }

    /**
     * Same sequence as activateFeatureStream, but through setRate and without syncDefaults.
     */
    public void playFeatureStream(int idx) {
        ((ExtendedPlayer) host).setRate(idx);
        markHighlightRequested();
        refreshModel();
        isEnabledAt(findActiveIndex());
        try {
            register(host.getMenuScreen().getView().getTitle().getAudioStreams()[idx - 1]);
        } catch (Exception e) {
            DebugLog.log(4, "Exception in checking stream from feature playlist");
        }
    }

    public void playFeatureStreamAndRefresh(int idx) {
        // Calls setBit126 for the index held in register 505, and with preview support also for
        // every index from 0 to featureCount - 1.
        GprRegisters.setBit126(true, GprRegisters.getRegister505());
        if (host.isPreviewSupported()) {
            for (int i = 0; i < UniversalMenuXlet.featureCount; i++) {
                GprRegisters.setBit126(true, i);
            }
        }
        ((ExtendedPlayer) host).setTrackEnabled(idx, true);
        markSelectRequested();
        refreshModel();
        // Here isEnabledAt receives the BranchAction row instead of the active track row, and the
        // subtitle stream at idx - 1 is reported.
        isEnabledAt(findSubtitleIndex());
        try {
            unregister(host.getMenuScreen().getView().getTitle().getSubtitleStreams()[idx - 1]);
        } catch (Exception e) {
            DebugLog.log(4, "Exception in checking stream from feature playlist");
        }
    }

    public void isEnabledAt(int activeIndex) {
        // With a matching BranchAction row, readiness decides first: the host closes if busy and
        // changes selection otherwise.
        if (findSubtitleIndex() != -1) {
            if (isReady2()) {
                if (((ExtendedPlayer) host).isBusy()) {
                    ((ExtendedPlayer) host).close();
                } else {
                    ((ExtendedPlayer) host).changeSelection(host.getFocusedScreen(), host.getFocusedButtonIndex());
                }
            } else if (!((ExtendedPlayer) host).isPlaying() || activeIndex != -1) {
                // When nothing is playing, activeIndex is selected even if it is -1; while playing
                // with no active row, the first default or alternate option row is used if there
                // is one.
                setSelectedIndex(activeIndex);
            } else {
                int i = findFirstPlayableIndex();
                if (i != -1) {
                    setSelectedIndex(i);
                }
            }
        } else if (!hasStreamItem()) {
            // With no matching StreamMenuItem row the host acts whatever the flags: while playing
            // and busy an option row is selected, while busy only it closes, and otherwise it
            // changes selection.
            if (((ExtendedPlayer) host).isPlaying() && ((ExtendedPlayer) host).isBusy()) {
                int i = findFirstPlayableIndex();
                if (i != -1) {
                    setSelectedIndex(i);
                }
            } else if (((ExtendedPlayer) host).isBusy()) {
                ((ExtendedPlayer) host).close();
            } else {
                ((ExtendedPlayer) host).changeSelection(host.getFocusedScreen(), host.getFocusedButtonIndex());
            }
        } else if (isReady2()) {
            if (((ExtendedPlayer) host).isBusy()) {
                ((ExtendedPlayer) host).close();
            } else {
                ((ExtendedPlayer) host).changeSelection(host.getFocusedScreen(), host.getFocusedButtonIndex());
            }
        } else if (selectRequested) {
            // A select request without readiness picks the StreamMenuItem row, which is known to
            // exist on this branch.
            setSelectedIndex(findStreamIndex());
        } else if (!((ExtendedPlayer) host).isPlaying() || activeIndex != -1) {
            setSelectedIndex(activeIndex);
        } else {
            int i = findFirstPlayableIndex();
            if (i != -1) {
                setSelectedIndex(i);
            }
        }
    }

    /**
     * A row matches when its IndexedCommand index equals getTrackCount() or matches the current
     * commentary codec, or when the index is -1 while the player is in an invalid or unavailable
     * state. Both tests run on each row, so the first row passing either wins: with rows holding
     * -1 and 3, a track count of 3 and the player stopped, the result is row 0.
     */
    public int findActiveIndex() {
        for (int i = 0; i < menuItems[((ExtendedPlayer) host).getDuration()].length; i++) {
            if (menuItems[((ExtendedPlayer) host).getDuration()][i] instanceof IndexedCommand) {
                int audioIndex = ((IndexedCommand) menuItems[((ExtendedPlayer) host).getDuration()][i]).getIndex();
                if (audioIndex == ((ExtendedPlayer) host).getTrackCount() || matchesCurrent(audioIndex)) {
                    return i;
                }
                if ((isInvalidState() || isUnavailable()) && ((IndexedCommand) menuItems[((ExtendedPlayer) host).getDuration()][i]).getIndex() == -1) {
                    return i;
                }
            } else if (menuItems[((ExtendedPlayer) host).getDuration()][i] instanceof MenuSwitch) {
                if (((ExtendedPlayer) host).isBusy() && (((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getSecondary() instanceof IndexedCommand)) {
                    int audioIndex = ((IndexedCommand) ((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getSecondary()).getIndex();
                    if (audioIndex == ((ExtendedPlayer) host).getTrackCount() || matchesCurrent(audioIndex)) {
                        return i;
                    }
                    if ((isInvalidState() || isUnavailable()) && ((IndexedCommand) ((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getSecondary()).getIndex() == -1) {
                        return i;
                    }
                } else if (!((ExtendedPlayer) host).isBusy() && (((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getPrimary() instanceof IndexedCommand)) {
                    int audioIndex = ((IndexedCommand) ((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getPrimary()).getIndex();
                    if (audioIndex == ((ExtendedPlayer) host).getTrackCount() || matchesCurrent(audioIndex)) {
                        return i;
                    }
                    if ((isInvalidState() || isUnavailable()) && ((IndexedCommand) ((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getPrimary()).getIndex() == -1) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * True when nothing is playing, the caption mode is NARRATIVE or the current audio class is
     * PIP, all read from the player's view.
     */
    private boolean isInvalidState() {
        return !((ExtendedPlayer) host).isPlaying() ||
                StreamSelectionUtils.getCurrentMode(((ExtendedPlayer) host).getPlayer().getView()) == CaptionMode.NARRATIVE ||
                StreamSelectionUtils.getCurrentClassType(((ExtendedPlayer) host).getPlayer().getView()) == AudioStreamType.PIP;
    }

    /**
     * True when the current audio class is COMMENTARY and the current feature has no FULL, NORMAL
     * subtitle stream for the next codec.
     */
    private boolean isUnavailable() {
        return StreamSelectionUtils.getCurrentClassType(((ExtendedPlayer) host).getPlayer().getView()) == AudioStreamType.COMMENTARY &&
                StreamSelectionUtils.findVideoIndexByMode(host.getMenuScreen().getCurrentFeature().getTitle().getSubtitleStreams(),
                        StreamSelectionUtils.getNextCodec(host.getMenuScreen().getCurrentFeature()),
                        CaptionMode.FULL, AudioStreamType.NORMAL) == -1;
    }

    /**
     * Requires both indexes to differ from -1, the feature's current class to be COMMENTARY and
     * the codec at audioIndex to equal the next codec.
     */
    private boolean matchesCurrent(int audioIndex) {
        return ((ExtendedPlayer) host).getTrackCount() != -1 && audioIndex != -1 &&
                StreamSelectionUtils.getCurrentClassType(host.getMenuScreen().getCurrentFeature()) == AudioStreamType.COMMENTARY &&
                StreamSelectionUtils.getNextCodec(host.getMenuScreen().getCurrentFeature()) == StreamSelectionUtils.getCodecAt(host.getMenuScreen().getCurrentFeature(), audioIndex);
    }

    /**
     * First row offering the host's default or alternate PlaybackOption; the test is reference
     * identity, not equals.
     */
    protected int findFirstPlayableIndex() {
        for (int i = 0; i < menuItems[((ExtendedPlayer) host).getDuration()].length; i++) {
            if (menuItems[((ExtendedPlayer) host).getDuration()][i] instanceof OptionMenuItem) {
                PlaybackOption speedOption = ((OptionMenuItem) menuItems[((ExtendedPlayer) host).getDuration()][i]).getOption();
                if (speedOption == host.defaultOption || speedOption == host.alternateOption) {
                    return i;
                }
            } else if (menuItems[((ExtendedPlayer) host).getDuration()][i] instanceof MenuSwitch) {
                if (((ExtendedPlayer) host).isBusy() && (((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getSecondary() instanceof OptionMenuItem)) {
                    PlaybackOption speedOption = ((OptionMenuItem) ((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getSecondary()).getOption();
                    if (speedOption == host.defaultOption || speedOption == host.alternateOption) {
                        return i;
                    }
                } else if (!((ExtendedPlayer) host).isBusy() && (((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getPrimary() instanceof OptionMenuItem)) {
                    PlaybackOption speedOption = ((OptionMenuItem) ((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getPrimary()).getOption();
                    if (speedOption == host.defaultOption || speedOption == host.alternateOption) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * First row whose BranchAction index equals getSpeed(), or -1.
     */
    public int findSubtitleIndex() {
        for (int i = 0; i < menuItems[((ExtendedPlayer) host).getDuration()].length; i++) {
            if (menuItems[((ExtendedPlayer) host).getDuration()][i] instanceof BranchAction) {
                if (((BranchAction) menuItems[((ExtendedPlayer) host).getDuration()][i]).getCurrentTarget() == ((ExtendedPlayer) host).getSpeed()) {
                    return i;
                }
            } else if (menuItems[((ExtendedPlayer) host).getDuration()][i] instanceof MenuSwitch) {
                if (((ExtendedPlayer) host).isBusy() && (((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getSecondary() instanceof BranchAction)) {
                    if (((BranchAction) ((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getSecondary()).getCurrentTarget() == ((ExtendedPlayer) host).getSpeed()) {
                        return i;
                    }
                } else if (!((ExtendedPlayer) host).isBusy() && (((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getPrimary() instanceof BranchAction)) {
                    if (((BranchAction) ((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getPrimary()).getCurrentTarget() == ((ExtendedPlayer) host).getSpeed()) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Same scan as findSubtitleIndex, applied to StreamMenuItem rows, whose getSelectedIndex
     * itself depends on the host's mode.
     */
    public int findStreamIndex() {
        for (int i = 0; i < menuItems[((ExtendedPlayer) host).getDuration()].length; i++) {
            if (menuItems[((ExtendedPlayer) host).getDuration()][i] instanceof StreamMenuItem) {
                if (((StreamMenuItem) menuItems[((ExtendedPlayer) host).getDuration()][i]).getSelectedIndex() == ((ExtendedPlayer) host).getSpeed()) {
                    return i;
                }
            } else if (menuItems[((ExtendedPlayer) host).getDuration()][i] instanceof MenuSwitch) {
                if (((ExtendedPlayer) host).isBusy() && (((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getSecondary() instanceof StreamMenuItem)) {
                    if (((StreamMenuItem) ((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getSecondary()).getSelectedIndex() == ((ExtendedPlayer) host).getSpeed()) {
                        return i;
                    }
                } else if (!((ExtendedPlayer) host).isBusy() && (((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getPrimary() instanceof StreamMenuItem)) {
                    if (((StreamMenuItem) ((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getPrimary()).getSelectedIndex() == ((ExtendedPlayer) host).getSpeed()) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Uses the same test as findStreamIndex, so it is true exactly when findStreamIndex() would
     * not return -1.
     */
    public boolean hasStreamItem() {
        for (int i = 0; i < menuItems[((ExtendedPlayer) host).getDuration()].length; i++) {
            if (menuItems[((ExtendedPlayer) host).getDuration()][i] instanceof StreamMenuItem) {
                if (((StreamMenuItem) menuItems[((ExtendedPlayer) host).getDuration()][i]).getSelectedIndex() == ((ExtendedPlayer) host).getSpeed()) {
                    return true;
                }
            } else if (menuItems[((ExtendedPlayer) host).getDuration()][i] instanceof MenuSwitch) {
                if (((ExtendedPlayer) host).isBusy() && (((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getSecondary() instanceof StreamMenuItem)) {
                    if (((StreamMenuItem) ((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getSecondary()).getSelectedIndex() == ((ExtendedPlayer) host).getSpeed()) {
                        return true;
                    }
                } else if (!((ExtendedPlayer) host).isBusy() && (((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getPrimary() instanceof StreamMenuItem)) {
                    if (((StreamMenuItem) ((MenuSwitch) menuItems[((ExtendedPlayer) host).getDuration()][i]).getPrimary()).getSelectedIndex() == ((ExtendedPlayer) host).getSpeed()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    protected void register(TrackInfo trackInfo) {
        PlaybackReporter.reportMovieAudio(host, trackInfo);
    }

    protected void unregister(TrackInfo trackInfo) {
        PlaybackReporter.reportMovieSubtitle(host, trackInfo);
    }

    protected void resetFlags() {
        highlightRequested = false;
        selectRequested = false;
    }

    protected void markHighlightRequested() {
        highlightRequested = true;
    }

    protected void markSelectRequested() {
        selectRequested = true;
    }

    /**
     * Readiness needs playback stopped and both flags up; for example activateFeatureStream
     * followed by playFeatureStreamAndRefresh, with no onSelectionAction between them, sets both.
     */
    protected boolean isReady2() {
        if (((ExtendedPlayer) host).isPlaying()) {
            return false;
        }
        return highlightRequested && selectRequested;
    }

    protected void syncDefaults() {
        // Only with preroll support, the speed is written to every playlist index from 0 to
        // getPlaylistMaxIndex() inclusive except the current mode; with a maximum of 2 and mode 1,
        // indexes 0 and 2 change.
        if (host.isPrerollSupported()) {
            for (int i = 0; i <= ((PlaybackController) ((ExtendedPlayer) host).getPlayer()).getPlaylistMaxIndex(); i++) {
                if (i != ((ExtendedPlayer) host).getDuration()) {
                    ((PlaybackController) ((ExtendedPlayer) host).getPlayer()).setEpisodeAudio(i, ((ExtendedPlayer) host).getSpeed());
                }
            }
        }
    }

    /**
     * Without languages the perspective picks the view; with them the perspective is ignored and
     * the same language fallback as refreshModel applies.
     */
    public MenuView createItem(boolean focused, int perspective) {
        if (this.languages == null || this.languages.isEmpty()) {
            return focused ? focusedItems[perspective] : defaultItems[perspective];
        }
        DebugLog.log(2, new StringBuffer().append("setupMenu - UniversalReservedGprs.getTopMenuLanguage() = ").append(GprRegisters.getRegister119()).toString());
        int selectLang = this.languages.indexOf(host.getLanguageAt(GprRegisters.getRegister119()));
        int enIndex = this.languages.indexOf(Language.English);
        if (selectLang >= 0) {
            return focused ? focusedItems[selectLang] : defaultItems[selectLang];
        } else if (enIndex >= 0) {
            return focused ? focusedItems[enIndex] : defaultItems[enIndex];
        } else {
            return focused ? focusedItems[0] : defaultItems[0];
        }
    }
}
