/*
 * Builds a playback scene for each loaded item, picking the scene class by the item's kind, and
 * keeps the scenes in a map keyed by playlist id. It then switches playback between them depending
 * on the low part of PSR 4. When that mode already matches, a start, seek or child play acts on
 * the scene directly. Otherwise the request's target is stored in pending fields and a mode switch
 * is started, and waitFor replays the request once the new mode arrives. The scene being played is
 * resolved from ServiceHolder's feature version. Menu roots tied to scenes in menuByPlaylist
 * decide which menu the host selects when a scene starts or stops.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public class BasicController implements PlaybackInterface {
    private BasePlayerScreen host;

    /**
     * Maps Integer playlist id to PlaybackScene. loadPlaylists rebuilds it unless appending; a
     * repeated id overwrites the earlier scene.
     */
    private HashMap playlistsById;

    /**
     * Last kind-1 scene built by loadPlaylists; getView returns it when the current id has no
     * RegisterBackedState scene.
     */
    private RegisterBackedState menuPlaylist;

    /**
     * Last kind-2 scene built by loadPlaylists; getWindowPlaylist returns it when the host's end
     * position names no KeyGuardMenu.
     */
    private KeyGuardMenu fallbackPlaylist;

    private MenuNode activeMenu;
    /**
     * Maps a scene to the MenuNode root that the host selects in addRecord and removeRecord.
     */
    private HashMap menuByPlaylist;

    /**
     * Set by playChild while the current view is active; refresh reads it to choose between
     * restarting that view and going back to mode 0.
     */
    private boolean transitioning;
    /**
     * Maps Integer id to Integer index; getValueAt returns 0 for an id that was never saved.
     */
    private HashMap savedIndexes;

    private int pendingId;
    private PlaybackSettingsUpdater stateHandler;

    private EmptyInputListener mainState;

    private EmptyInputListener subState;

    /**
     * Menu index stored by setRange when the primary mode is not current; -1 means none. waitFor
     * replays it once the mode arrives.
     */
    protected int pendingMenuIndex = -1;

    /**
     * Start time stored by seekTo when the primary mode is not current; -1 means none. waitFor
     * tries it only when no menu index is pending.
     */
    protected long pendingTime = -1;

    /**
     * Playlist id of the last request; waitFor uses it to know which scene to replay.
     */
    private int currentIndex = 0;

    protected boolean resumeFlag = false;

    /**
     * Frame value kept by playChild across a switch to the secondary mode and passed back to
     * setSize by waitFor.
     */
    private int transitionIndex = 0;

    private static final Comparator byOrder = new ScreenOrderComparator();

    /**
     * loadPlaylists runs with play flag 1 before the maps are created. A start position of -1 or
     * less leaves the feature version unchanged.
     */
    public BasicController(BasePlayerScreen host, PlayItem items[], ContentFactory factory) {
        this.host = host;
        loadPlaylists(items, false, (byte) 1);

        if (host.getStartPosition() > -1)
            ServiceHolder.getInstance().setFeatureVersion(host.getStartPosition());
        this.activeMenu = null;
        this.menuByPlaylist = new HashMap();
        this.savedIndexes = new HashMap();
        this.pendingId = -1;
        this.stateHandler = createStateHandler(factory);
    }


    private PlaybackSettingsUpdater createStateHandler(ContentFactory factory) {
        return new ScreenWrapper(this, factory);
    }


    public void loadPlaylists(PlayItem items[], boolean append, byte playFlag) {
        if (items == null)
            return;
        if (!append) {
            if (this.playlistsById != null)
                this.playlistsById.clear();

            this.playlistsById = null;
        }

        if (this.playlistsById == null) {
            // The capacity covers every item at load factor 0.75 plus 15 spare slots. For example,
            // 30 items gives 30 / 0.75 + 15 = 55, so the map does not grow during the loop.
            int l = (int) ((double) items.length / 0.75D + (double) 15);
            this.playlistsById = new HashMap(l, 0.75F);
        }
        for (int i = 0; i < items.length; i++) {
            PlayItem item = items[i];
            item.setState(playFlag);
            // force is true here, so kind-1 and kind-2 items also replace menuPlaylist and
            // fallbackPlaylist; with several such items the last one wins.
            putPlaylist(item.getPlaylistId(), buildPlaylist(item, true));
        }

    }


    private void putPlaylist(int index, PlaybackScene view) {
        this.playlistsById.put(new Integer(index), view);
        // The id is also stored on the scene, and playChild reads it back with getSecondaryValue.
        view.setSecondaryValue(index);
    }


    /**
     * Unlike putPlaylist, this refuses an id that is already in use.
     */
    private void addPlaylist(int i, PlaybackScene view) throws Exception {
        if (this.playlistsById.containsKey(new Integer(i)))
            throw new Exception(new StringBuffer().append("Playlist Id Already Exists:").append(i).toString());
        putPlaylist(i, view);
    }


    /**
     * Builds a new scene for each listed id from that record's title, registers it under id plus
     * offset and links the scenes in order. For example, ids {5, 6, 7} with offset 100 gives
     * scenes 105 -> 106 -> 107 and returns 105. A null array returns null. On a duplicate id, the
     * scenes added before it stay in the map.
     */
    public PlaybackScene createPlaylistChain(int ids[], int offset) throws Exception {
        PlaybackScene view = null;
        if (ids != null) {
            view = createPlaylist(getRecord(ids[0]).getTitle());
            addPlaylist(ids[0] + offset, view);
            LinkedNode prev = view;
            for (int i = 1; i < ids.length; i++) {
                PlaybackScene view2 = createPlaylist(getRecord(ids[i]).getTitle());
                if (i == 1)
                    view.setNext((LinkedNode) view2);
                else
                    prev.setNext(view2);
                prev = view2;
                addPlaylist(ids[i] + offset, view2);
            }

        }
        return view;
    }

    private PlaybackScene createPlaylist(PlayItem item) {
        return buildPlaylist(item, false);
    }


    /**
     * Kind 1 gives a menu scene and kind 2 a KeyGuardMenu; otherwise isSpecialPlaylist chooses
     * between the default and basic builders. force matters only for kinds 1 and 2.
     */
    private PlaybackScene buildPlaylist(PlayItem item, boolean force) {
        byte type = item.getKind();
        PlaybackScene view = null;
        if (type == 1) {
            view = createMenuPlaylist(item);
            if (force)
                menuPlaylist = (RegisterBackedState) view;
        } else if (type == 2) {
            view = createFallbackPlaylist(item);
            if (force)
                fallbackPlaylist = (KeyGuardMenu) view;
        } else if (isSpecialPlaylist(item))
            view = createDefaultPlaylist(item);
        else
            view = createBasicPlaylist(item);
        return view;
    }


    /**
     * waitFor also uses this test to decide which scenes are replayed in the secondary mode, so an
     * override changes both.
     */
    protected boolean isSpecialPlaylist(PlayItem item) {
        byte type = item.getKind();
        return type == 3;
    }


    protected PlaybackScene createDefaultPlaylist(PlayItem item) {
        return new PlaybackScene(this.host, item);
    }


    protected KeyGuardMenu createFallbackPlaylist(PlayItem item) {
        return new KeyGuardMenu(this.host, item);
    }


    protected PlaybackScene createBasicPlaylist(PlayItem item) {
        return new PlaybackScene(this.host, item);
    }


    protected RegisterBackedState createMenuPlaylist(PlayItem item) {
        return new FocusScreen(this, this.host, item);
    }


    public Language getLanguage() {
        // The menu language is taken from the code held in PSR 18.
        return LanguageCodes.languageForCode(PsrReader.getPsr18());
    }


    public void pause() {
        this.host.stopPlayer();
    }


    public void resume() {
    }


    public void setRate(int count) {
        this.stateHandler.setItemIndex(count);
    }


    public void setPlayState(Language lang) {
        this.stateHandler.setItemByKey(lang);
    }


    public int getIndex() {
        return getView().getColumns();
    }


    public void setEnabled(int index, boolean type) {
        this.stateHandler.setItemIndexFlag(index, type);
    }


    public int getCount() {
        // Returns the view's row count only while it wraps, and -1 otherwise.
        return getView().isWrapping() ? getView().getRows() : -1;
    }


    public boolean isReady() {
        return getView().isWrapping();
    }


    /**
     * When closing is the parent of opening, it gets leave() because a child opened; any other
     * closing menu gets onLeave(). The opening menu is then given the frame index.
     */
    public void moveItems(MenuNode closing, MenuNode opening, int frames) {
        if (closing != null) {
            if (isChildOf(closing, opening)) {
                Logger.log(2, "BasicController.openMenu:", closing.toString(), "onChildOpened");
                closing.leave();
            } else {
                Logger.log(2, "BasicController.openMenu:", closing.toString(), "onLoseFocus");
                closing.onLeave();
            }
        }
        Logger.log(2, "BasicController.openMenu:", opening.toString(), "onOpen", "index", frames);
        opening.setSelectedIfChanged(frames);
        opening.onSelectionAction(frames);
    }


    protected boolean isChildOf(MenuNode closing, MenuNode opening) {
        return closing != null && opening != null && opening.getParent() == closing;
    }


    public void addItem(MenuNode opening, int index) {
        Logger.log(2, "BasicController.reOpenMenu:", opening.toString(), "onReOpen", "index", index);
        opening.setSelectedIfChanged(index);
        opening.propagateSelection(index);
    }


    /**
     * The opening menu's old selection is read before the new index is set, so the range callbacks
     * receive both the old and the new index.
     */
    public void removeItems(MenuNode closing, MenuNode opening, int index) {
        Logger.log(2, "BasicController.closeMenu:", closing.toString());
        closing.onEnter();
        if (opening != null) {
            int currentIndex = opening.getSelectedIndex();
            opening.setSelectedIfChanged(index);
            if (isChildOf(opening, closing)) {
                Logger.log(2, "BasicController.closeMenu:", opening.toString(), "onChildClosed", "index", index);
                opening.notifyRangeChanged(currentIndex, index);
            } else {
                Logger.log(2, "BasicController.closeMenu:", opening.toString(), "onGainFocus", "index", index);
                opening.onRangeChanged(currentIndex, index);
            }
        }
    }


    public void setItemVisible(MenuNode opening, boolean reopen) {
        if (opening != null) {
            Logger.log(2, "BasicController.closeAllMenus:", opening.toString(), "onCloseAll");
            opening.activate();
        }
    }


    /**
     * Only the opening menu is updated; closing is passed along as the child that was chosen.
     */
    public void copyItems(MenuNode closing, MenuNode opening, int index) {
        Logger.log(2, "BasicController.performMenuTransition:", opening.toString(), "onTransition", closing.toString(), index);
        opening.setSelectedIfChanged(index);
        opening.onChildSelected(closing, index);
    }


    /**
     * Starts the title without resuming.
     */
    public void removeAt(int dur) {
        this.resumeFlag = false;
        startPlayback(dur);
    }


    public void selectAt(int dur) {

        // A resume is requested only when dur is already the current feature version, so
        // re-selecting the playing title resumes it.
        this.resumeFlag = (ServiceHolder.getInstance().getFeatureVersion() == dur) ? true : false;
        startPlayback(dur);
    }


    /**
     * Clears both pending values first, so a request replayed by waitFor cannot loop. Outside the
     * primary mode, nothing starts until waitFor calls this again.
     */
    protected void startPlayback(int dur) {
        this.pendingMenuIndex = -1;
        this.pendingTime = -1;
        prepareSwitch(dur);
        if (PsrReader.getPsr4Low() == getPrimaryMode()) {
            if (this.resumeFlag) {
                getView().onPauseRequest();
            } else {
                getView().register();
            }
        } else {
            setPriority(getPrimaryMode());
        }
    }


    /**
     * After setFeatureVersion, getView resolves to the new scene, so clearMediaTime affects the
     * scene being switched to. Re-selecting the current id skips this step and keeps its media
     * time.
     */
    protected void prepareSwitch(int dur) {
        setTransitioning(false);
        if (dur != getCurrentId()) {
            getRecord(dur);
            getRecord(getCurrentId());
            ServiceHolder.getInstance().setFeatureVersion(dur);
            getView().clearMediaTime();
        }
        if (this.mainState != null)
            getView().setListener(this.mainState);
        setCurrentIndex(dur);
    }


    protected int getPrimaryMode() {
        return 1;
    }


    protected int getSecondaryMode() {
        return 1;
    }


    public void setIndex(int index) {
        this.stateHandler.setItemOffset(index);
    }


    /**
     * dur is the menu index and index the playlist id. In the primary mode, the view seeks if the
     * host already listens to it and starts at dur otherwise. In any other mode, dur is kept in
     * pendingMenuIndex for waitFor.
     */
    public void setRange(int dur, int index) {
        this.pendingMenuIndex = -1;
        this.pendingTime = -1;
        prepareSwitch(index);

        getView().setCount(dur);

        if (PsrReader.getPsr4Low() == getPrimaryMode()) {

            if (this.host.isKeyListener(getView())) {

                getView().seekTo(dur);
            } else {

                getView().startAt(dur);
            }

        } else {
            this.pendingMenuIndex = dur;

            setPriority(getPrimaryMode());
        }
    }


    public int getSize() {
        // Returns 0 while the host is not busy.
        return this.host.isBusy() ? getView().getCount() : 0;
    }


    /**
     * The timestamp is written to the view before either branch, so it is already set when waitFor
     * replays it from pendingTime.
     */
    public void seekTo(long timestamp, int dur) {
        this.pendingMenuIndex = -1;
        this.pendingTime = -1;
        prepareSwitch(dur);


        getView().writeTimestamp(timestamp);

        if (PsrReader.getPsr4Low() == getPrimaryMode()) {


            getView().startAtTime(timestamp);

        } else {
            this.pendingTime = timestamp;

            setPriority(getPrimaryMode());
        }

    }


    public void setVolume(int offset) {
        setSize(offset, 0);
    }


    public void setSize(int frameOffset, int transitionFrame) {
        playChild(getRecord(frameOffset), transitionFrame);
    }


    /**
     * transitioning is set only when it is false, so it stays true from the first child play until
     * refresh, reset or prepareSwitch clears it. In the secondary mode, the scene gets subState
     * and the frames and is registered. Otherwise its stored id and the frames are kept and the
     * mode is switched.
     */
    public void playChild(PlaybackScene view, int frames) {


        if (!isTransitioning())
            setTransitioning(isActive());


        if (PsrReader.getPsr4Low() == getSecondaryMode()) {
            if (view != null) {
                if (this.subState != null)
                    view.setListener(this.subState);


                this.stateHandler.setItemForPlayer(view, frames);
                this.transitionIndex = 0;

                view.register();
            }

        } else {
            setCurrentIndex(view.getSecondaryValue());
            this.transitionIndex = frames;
            setPriority(getSecondaryMode());
        }

    }

    /**
     * Stores index under id; this argument order is the reverse of getValueAt's single key.
     */
    public void setSavedIndex(int index, int id) {
        Integer id2 = new Integer(id);
        this.savedIndexes.put(id2, new Integer(index));
    }


    public int getValueAt(int id) {

        Object obj = this.savedIndexes.get(new Integer(id));
        return (obj != null) ? ((Integer) obj).intValue() : 0;
    }


    /**
     * Mode 0 shows the window playlist directly; any other mode first switches to mode 0, and
     * waitFor(0) then calls this again.
     */
    public void reset() {
        if (PsrReader.getPsr4Low() == 0) {

            setTransitioning(false);
            getWindowPlaylist().register();

        } else {
            setPriority(0);
        }
    }


    /**
     * While transitioning, the view's own index is restarted through selectAt, which resumes when
     * that index is the current feature version.
     */
    public void refresh() {
        if (isTransitioning()) {

            setTransitioning(false);
            selectAt(getView().getIndex());

        } else {
            reset();
        }
    }


    /**
     * Each kind-1 scene, in byOrder order, is tied to root with the default timeout.
     */
    public void addEntry(MenuNode root) {
        PlaybackScene views[] = findRecords((byte) 1);
        for (int i = 0; i < views.length; i++) {
            registerMenu(views[i], root);
        }
    }


    public void insertEntry(MenuNode root, int duration, int reserved) {


        replaceEntry(getWindowPlaylist(), root, duration, reserved);
    }


    /**
     * Uses the default 30000 timeout, whereas replaceEntry takes the caller's timeout and display
     * code.
     */
    public void registerMenu(PlaybackScene view, MenuNode root) {
        view.setActionCode(getDefaultTimeout());
        this.menuByPlaylist.put(view, root);
    }

    protected int getDefaultTimeout() {
        return 30000;
    }


    public void replaceEntry(PlaybackScene view, MenuNode root, int duration, int reserved) {
        view.setTimeout(duration);
        view.setDisplayCode(reserved);
        this.menuByPlaylist.put(view, root);
    }


    /**
     * state is the mode just reached; the stored current index picks the scene to replay. In the
     * primary mode, a kind-1 scene replays the pending menu index, else the pending time, else a
     * plain start. A special scene goes through setSize with transitionIndex. For example,
     * setRange(4, 12) outside the primary mode stores 4 and 12, and waitFor(1) then calls
     * setRange(4, 12).
     */
    public void waitFor(int state) {
        int index = getCurrentIndex();
        PlaybackScene view = getRecord(index);
        if (state == 0) {
            reset();
        } else if (state == getPrimaryMode()) {
            if (view.getTitle().getKind() == 1) {
                if (this.pendingMenuIndex > -1) {
                    setRange(this.pendingMenuIndex, index);
                } else if (this.pendingTime > -1L) {
                    seekTo(this.pendingTime, index);
                } else {
                    startPlayback(index);
                }
            } else if (state == getSecondaryMode() && isSpecialPlaylist(view.getTitle())) {
                setSize(index, this.transitionIndex);
            } else {
                onUnhandled(state);
            }
        } else if (state == getSecondaryMode() && isSpecialPlaylist(view.getTitle())) {
            setSize(getCurrentIndex(), this.transitionIndex);
        } else {
            onUnhandled(state);
        }
    }

    protected void onUnhandled(int state) {
    }

    public void delay(int frames) {
    }


    /**
     * Starting and stopping a scene both select the root registered for it; scenes without a root
     * are ignored.
     */
    public void addRecord(PlaybackScene view) {
        MenuNode root = (MenuNode) this.menuByPlaylist.get(view);
        if (root != null) {
            this.host.setSelected(root);
        }
    }


    public void removeRecord(PlaybackScene view) {
        MenuNode root = (MenuNode) this.menuByPlaylist.get(view);
        if (root != null) {
            this.host.setSelected(root);
        }
    }


    public void updateRecord(PlaybackScene view) {
        // The host is reset only when the scene's root is one of the host's items.
        if (containsRecord(view))
            this.host.reset();
    }


    public boolean containsRecord(PlaybackScene view) {
        MenuNode root = (MenuNode) this.menuByPlaylist.get(view);
        return (root != null && this.host.containsItem(root));
    }


    /**
     * Returns the first match in HashMap iteration order, which is not defined; findRecords sorts
     * its matches by byOrder instead.
     */
    public PlaybackScene findRecord(byte type) {
        PlaybackScene view = null;
        for (Iterator i = this.playlistsById.values().iterator(); i.hasNext(); ) {
            PlaybackScene v = (PlaybackScene) i.next();
            byte type2 = v.getTitleFlags();
            if (type2 == type) {
                view = v;
                break;
            }
        }
        return view;
    }


    public PlaybackScene[] findRecords(byte type) {
        ArrayList views = new ArrayList();
        for (Iterator i = this.playlistsById.values().iterator(); i.hasNext(); ) {
            PlaybackScene v = (PlaybackScene) i.next();
            byte type2 = v.getTitleFlags();
            if (type2 == type)
                views.add(v);
        }
        Collections.sort(views, byOrder);
        return (PlaybackScene[]) views.toArray(new PlaybackScene[views.size()]);
    }


    public PlaybackScene getRecord(int id) {
        // Returns null for an unknown id.
        PlaybackScene view = (PlaybackScene) this.playlistsById.get(new Integer(id));
        return (view != null) ? view : null;
    }


    public boolean isActive() {
        return this.host.isKeyListener(getView());
    }


    public long getTimestamp() {
        return getView().getTitle().getDuration();
    }


    public int getStatus() {
        return ServiceHolder.getInstance().getDuration();
    }


    public void setMode(int id) {
        ServiceHolder.getInstance().setDuration(id);
    }

    public void flush() {
    }


    /**
     * A different mode calls the onModeChanged hook and then switches. When the mode already
     * matches, the host is told directly through onIndexChanged.
     */
    public void setPriority(int index) {
        if (PsrReader.getPsr4Low() != index) {
            onModeChanged(index);
            ModeSwitcher.switchTo(index);
            DiscSettings.applyIndex(index);
        } else {
            this.host.onIndexChanged(index);
        }
    }

    protected void onModeChanged(int index) {
    }


    /**
     * Falls back to menuPlaylist when the current id has no scene or its scene is not a
     * RegisterBackedState. With no kind-1 item loaded, that fallback is null.
     */
    public RegisterBackedState getView() {
        RegisterBackedState view = null;
        PlaybackScene v = getRecord(ServiceHolder.getInstance().getFeatureVersion());
        if (v != null && v instanceof RegisterBackedState)
            view = (RegisterBackedState) v;
        else
            view = this.menuPlaylist;
        return view;
    }


    /**
     * Uses the scene at the host's end position only if it is a KeyGuardMenu.
     */
    protected PlaybackScene getWindowPlaylist() {
        PlaybackScene window = null;
        PlaybackScene view = getRecord(getHost().getEndPosition());
        if (view != null && view instanceof KeyGuardMenu)
            window = view;
        else
            window = this.fallbackPlaylist;
        return window;
    }


    protected BasePlayerScreen getHost() {
        return this.host;
    }


    public int getCurrentId() {
        return ServiceHolder.getInstance().getFeatureVersion();
    }


    protected void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    protected int getCurrentIndex() {
        return this.currentIndex;
    }

    protected boolean isTransitioning() {
        return this.transitioning;
    }

    protected void setTransitioning(boolean transitioning) {
        this.transitioning = transitioning;
    }


    public PlaybackSettingsUpdater getStateHandler() {
        return this.stateHandler;
    }

    /**
     * These package-level accessors expose private fields to other classes in the package.
     */
    static HashMap getMenuByPlaylistOf(BasicController o) {
        return o.menuByPlaylist;
    }

    static MenuNode getActiveMenuOf(BasicController o) {
        return o.activeMenu;
    }

    static BasePlayerScreen getHostOf(BasicController o) {
        return o.host;
    }
}
