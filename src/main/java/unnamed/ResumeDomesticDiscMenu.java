/*
 * A three-item menu that restores saved player settings and then routes playback. refreshModel
 * reads xlet flags to decide which items are enabled and updates the view's highlights, and
 * moveLeft and moveRight skip disabled items. When PsrReader.getPsr4Low() returns 73, selection
 * schedules this menu on the xlet as a 7000 ms timed action. execute then resets the xlet if this
 * menu is still current. Choosing an item, or leaving without one, may call applyResumeState. That
 * method copies PlayerState values into GprRegisters and the menu screen's view before
 * showDomesticMenu or showFeatureMenu picks a player mode.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

public class ResumeDomesticDiscMenu
extends UniversalMenu implements Action2, ItemFactory {

    /**
     * Static, so all instances share it. Each constructor clears it and applyResumeState sets it.
     * onEnter reads it to tell whether settings were already applied.
     */
    protected static boolean settingsUsed = false;

    /**
     * The menu screen's record for the current playlist plus 700, for example playlist 5 gives
     * record 705. It may be null, which handleKey and item 2 check.
     */
    protected PlaybackScene overlay;
    /**
     * Item enable rules set by refreshModel: item 0 needs isPlayAllowed, item 2 needs
     * isPreviewAllowed, and item 1 is skipped while isFeatureDisc is true.
     */
    protected boolean isPreviewAllowed = false;
    protected boolean isPlayAllowed = false;
    protected boolean isFeatureDisc = false;
    /**
     * Holds 0, 1 or 2 as mapped by setResolution, and is passed to the view's highlight and
     * rescale calls.
     */
    protected int resolution = 0;
    /**
     * One view per menu language, aligned by index with menuLanguages, and createItem picks from
     * it.
     */
    protected MenuView[] menuItems;
    protected ArrayList menuLanguages;

    public ResumeDomesticDiscMenu(UniversalMenuXlet xlet, MenuNode previous, MenuView[] items, ArrayList menuLanguages) {
        // items[0] becomes the initial model, so items must have at least one entry.
        super(xlet, previous, items[0]);
        menuItems = items;
        // A new menu starts with no settings applied, even if an earlier instance applied them.
        settingsUsed = false;
        this.menuLanguages = menuLanguages;
    }

    public ResumeDomesticDiscMenu(UniversalMenuXlet xlet, MenuNode previous, MenuView item) {
        // With menuLanguages null, createItem always returns the first entry.
        this(xlet, previous, ArrayUtils.filledMenuViewArray(item), null);
    }

    public void initialize() {
        focusSound = null;
        scrollSound = null;
        clickSound = null;
    }

    public int getInitialIndex() {
        // Refreshes the enable flags first so the starting item agrees with them: item 2 when
        // isFeatureDisc is true, otherwise item 1.
        refreshModel();
        return isFeatureDisc ? 2 : 1;
    }

    public void onSelectionAction(int index) {
        super.onSelectionAction(index);
        // Only in the 73 state does a selection start the 7000 ms timeout.
        if (PsrReader.getPsr4Low() == 73) {
            ((MainScreen)xlet).scheduleEvent(7000L, this);
        }
    }

    public void setResolution(int resolution) {
        // Example: 480 maps to 1, 720 maps to 2, and any other value, such as 1080, maps to 0.
        this.resolution = resolution == 480 ? 1 : (resolution == 720 ? 2 : 0);
    }

    public void refreshModel() {
        overlay = xlet.getMenuScreen().getRecord(TitleInfo.getCurrentPlaylist() + 700);
        isPreviewAllowed = true;
        // Item 0 is allowed only when the xlet needs neither hybrid nor preview support.
        isPlayAllowed = !xlet.isHybridRequired() && !xlet.isPreviewSupported();
        // The disc counts as a feature disc when the alternate version does not match.
        isFeatureDisc = !xlet.isAlternateVersionMatching();
        // The model must be a ResolutionScaledScreen, or the cast throws ClassCastException.
        ResolutionScaledScreen view = (ResolutionScaledScreen)getModel();
        // Highlight slot 1 takes isFeatureDisc, slot 0 takes isPlayAllowed and slot 2 takes
        // isPreviewAllowed, all at the current resolution index.
        view.updateHighlight(xlet.isAlternateVersionMatching(), isFeatureDisc, 1, resolution);
        view.updateHighlight(xlet.isAlternateVersionMatching(), isPlayAllowed, 0, resolution);
        view.updateHighlight(xlet.isAlternateVersionMatching(), isPreviewAllowed, 2, resolution);
        Logger.log(2, "RDDM - updateState - resoltion = " + resolution);
        view.rescale(resolution);
    }

    public void onEnter() {
        ((MainScreen)xlet).cancelEvent(this);
        Logger.log(2, "ResumeDomesticDiscMenu - onClose - settingsUsed");
        // Without an earlier selection, leaving is reported as a timeout. When the alternate
        // version matches, settings are then restored for the non-feature path with bot false, so
        // the main playlist is not built.
        if (!settingsUsed) {
            xlet.getMenuLoader().onSelect("Resume Menu", "Menu Timed Out");
            if (xlet.isAlternateVersionMatching()) {
                applyResumeState(false, false);
            }
        }
        super.onEnter();
    }

    public void handleKey(KeyEvent keyEVent) {
        super.handleKey(keyEVent);
        // A consumed key with an overlay present sends code 7000 to the overlay. Every other case
        // restarts the timeout, but only in the 73 state.
        if (keyEVent.isConsumed() && overlay != null) {
            overlay.onKeyPressCode(7000);
        } else if (PsrReader.getPsr4Low() == 73) {
            restartTimer();
        }
    }

    /**
     * Cancels before scheduling so the countdown starts over at 7000 ms instead of continuing the
     * old one.
     */
    public void restartTimer() {
        ((MainScreen)xlet).cancelEvent(this);
        ((MainScreen)xlet).scheduleEvent(7000L, this);
    }

    public void onItemSelected(int itemIndex) {
        switch(itemIndex) {
            case 0:
                ((MainScreen)xlet).cancelEvent(this);
                ((BasePlayerScreen)xlet).reset();
                xlet.getMenuLoader().onSelect("Resume Menu", "Selected Menu");
                if (xlet.isAlternateVersionMatching()) {
                    applyResumeState(false, true);
                }
                // In the 73 state the selected index is stored in register 130 before jumping to
                // the end title, and onResumeSelected later reads it back. In any other state the
                // domestic path runs at once.
                if (PsrReader.getPsr4Low() == 73) {
                    GprRegisters.setRegister130(getSelectedIndex());
                    xlet.jumpToEndTitle();
                } else {
                    showDomesticMenu();
                }
                break;
            // The service is resumed here and, when the alternate version matches, resumed again
            // inside applyResumeState(true, true).
            case 1:
                ServiceHolder.getInstance().resume();
                ((MainScreen)xlet).cancelEvent(this);
                ((BasePlayerScreen)xlet).reset();
                xlet.getMenuLoader().onSelect("Preview Menu", new StringBuffer().append("Selected ").append(xlet.isAlternateVersionMatching() ? "Feautre" : "Play").toString());
                if (xlet.isAlternateVersionMatching()) {
                    applyResumeState(true, true);
                }
                if (PsrReader.getPsr4Low() == 73) {
                    GprRegisters.setRegister130(getSelectedIndex());
                    xlet.jumpToEndTitle();
                } else {
                    showFeatureMenu();
                }
                break;
            case 2:
                ((BasePlayerScreen)xlet).reset();
                xlet.getMenuLoader().onSelect("Preview Menu", "Selected Next");
                if (xlet.isAlternateVersionMatching()) {
                    applyResumeState(false, false);
                }
                // Only this branch cancels the timer for item 2. Outside the 73 state, the
                // overlay's next record wins, then isPlayAllowed chooses between the domestic and
                // feature paths.
                if (PsrReader.getPsr4Low() == 73) {
                    ((MainScreen)xlet).cancelEvent(this);
                    xlet.prerollNext();
                } else if (overlay != null && overlay.getNext() != null) {
                    overlay.getNext().register();
                } else if (isPlayAllowed) {
                    showDomesticMenu();
                } else {
                    showFeatureMenu();
                }
        }
    }

    public void onResumeSelected() {
        // Register 130 is read before it is written, because the old choice picks the
        // menu.
        final int oldAudioIndex = GprRegisters.getRegister130();
        GprRegisters.setRegister130(getSelectedIndex());
        // Example: a stored 0 shows the domestic menu, and a stored 1 or 2 shows the feature menu.
        if (oldAudioIndex == 0) {
            showDomesticMenu();
        } else {
            showFeatureMenu();
        }
    }

    protected void showDomesticMenu() {
        // Every branch picks a player mode. With flag 144 on and 3D not set up, mode 8 replaces
        // that mode. Flag 145 is set true in the hybrid/preview branches and in the deferred
        // mode-49 branch, and false in the plain branches. This first branch handles domestic
        // discs whose check is not skipped.
        if (!xlet.isInternational() && !xlet.isDiscCheckSkipped()) {
            if (xlet.isHybridRequired() || xlet.isPreviewSupported()) {
                // With 3D not set up and the 3D flag (144) on, mode 8 is used and the intended
                // hybrid/preview path is recorded as true.
                if (!Stereo3DSupport.isSetup() && GprRegisters.getFlag144()) {
                    GprRegisters.setFlag145(true);
                    ((BasePlayerScreen)xlet).setMode(8);
                } else {
                    ((BasePlayerScreen)xlet).setMode(1);
                }
            } else {
                if (!Stereo3DSupport.isSetup() && GprRegisters.getFlag144()) {
                    GprRegisters.setFlag145(false);
                    ((BasePlayerScreen)xlet).setMode(8);
                } else {
                    ((BasePlayerScreen)xlet).setMode(0);
                }
            }
        } else if (!xlet.isAutoPlayEnabled()) {
            // Mode 49 defers the real mode: 1 for hybrid, 0 otherwise, or 8 when flag 144 is on
            // without 3D. The real mode is stored in register 1999.
            int mode = xlet.isHybridRequired()? 1:0;
            if (!Stereo3DSupport.isSetup() && GprRegisters.getFlag144()) {
                GprRegisters.setFlag145(true);
                mode = 8;
            }
            GprRegisters.setRegister1999(mode);
            ((BasePlayerScreen)xlet).setMode(49);
        } else if (xlet.isHybridRequired()) {
            // Reached for international or check-skipped discs with auto play on. Unlike the
            // domestic branch, preview support alone does not select mode 1 here.
            if (!Stereo3DSupport.isSetup() && GprRegisters.getFlag144()) {
                GprRegisters.setFlag145(true);
                ((BasePlayerScreen)xlet).setMode(8);
            } else {
                ((BasePlayerScreen)xlet).setMode(1);
            }
        } else {
            if (!Stereo3DSupport.isSetup() && GprRegisters.getFlag144()) {
                GprRegisters.setFlag145(false);
                ((BasePlayerScreen)xlet).setMode(8);
            } else {
                ((BasePlayerScreen)xlet).setMode(0);
            }
        }
    }

    protected void showFeatureMenu() {
        // This is the same deferral as showDomesticMenu's mode-49 branch, except that the deferred
        // mode is always 1, or 8, and never 0.
        if ((xlet.isInternational() || xlet.isDiscCheckSkipped()) && !xlet.isAutoPlayEnabled()) {
            int mode = 1;
            if (!Stereo3DSupport.isSetup() && GprRegisters.getFlag144()) {
                GprRegisters.setFlag145(true);
                mode = 8;
            }
            GprRegisters.setRegister1999(mode);
            ((BasePlayerScreen)xlet).setMode(49);
        } else if (xlet.isPrerollSupported()) {
            // Preroll discs navigate episodes instead of playing. The play-all flag (140) chooses
            // the next/previous episode over the last/first one.
            if (xlet.isAlternateVersionMatching()) {
                if (GprRegisters.getFlag140()) {
                    xlet.playNextEpisode();
                } else {
                    xlet.playLastEpisode();
                }
            } else {
                if (GprRegisters.getFlag140()) {
                    xlet.playPreviousEpisode();
                } else {
                    xlet.playFirstEpisode();
                }
            }
        } else if (xlet.isHybridRequired()) {
            // Pop-in warnings are turned off before playing. Direction then follows the
            // alternate-version match: backward when it matches, forward otherwise.
            xlet.getMenuScreen().setPlayPopInWarnings(false);
            if (!Stereo3DSupport.isSetup() && GprRegisters.getFlag144()) {
                GprRegisters.setFlag145(true);
                ((BasePlayerScreen)xlet).setMode(8);
            } else if (xlet.isAlternateVersionMatching()) {
                ((BasePlayerScreen)xlet).playBackward();
            } else {
                ((BasePlayerScreen)xlet).playForward();
            }
        } else if (xlet.isPreviewSupported()) {
            // The current duration value is used as an index into showWarningForFeature, so it
            // must be within that array's range.
            UniversalController.showWarningForFeature[((BasePlayerScreen)xlet).getDuration()] = false;
            if (!Stereo3DSupport.isSetup() && GprRegisters.getFlag144()) {
                GprRegisters.setFlag145(true);
                ((BasePlayerScreen)xlet).setMode(8);
            } else if (xlet.isAlternateVersionMatching()) {
                ((BasePlayerScreen)xlet).playBackward();
            } else {
                ((BasePlayerScreen)xlet).playForward();
            }
        } else if (!Stereo3DSupport.isSetup() && GprRegisters.getFlag144()) {
            GprRegisters.setFlag145(true);
            ((BasePlayerScreen)xlet).setMode(8);
        } else if (xlet.isAlternateVersionMatching()) {
            ((BasePlayerScreen)xlet).playBackward();
        } else {
            ((BasePlayerScreen)xlet).playForward();
        }
    }

    /**
     * Up and down do nothing, so only left and right move between the three items.
     */
    protected void moveUp() {
    }

    protected void moveDown() {
    }

    protected void moveLeft() {
        // Keeps stepping past disabled items. For example, if a step lands on 1 while
        // isFeatureDisc is true, the loop steps again. The loop ends only if some item is enabled,
        // and refreshModel always enables item 2.
        int val = wrapIndex(selectedIndex, -1);
        while ((!isPreviewAllowed && val == 2) || (!isPlayAllowed && val == 0) || (isFeatureDisc && val == 1)) {
            val = wrapIndex(val, -1);
        }
        setSelectedIndex(val);
    }

    protected void moveRight() {
        // Mirrors moveLeft in the other direction, with the same skip rule.
        int val = wrapIndex(selectedIndex, 1);
        while ((!isPreviewAllowed && val == 2) || (!isPlayAllowed && val == 0) || (isFeatureDisc && val == 1)) {
            val = wrapIndex(val, 1);
        }
        setSelectedIndex(val);
    }

    /**
     * Copies saved PlayerState values into GprRegisters, the menu screen's view and the xlet.
     * featureMenu selects the feature path, which uses the saved timestamp and angle, flag 110 and
     * the feature version. bot additionally builds the main playlist for international or
     * check-skipped discs. Setting settingsUsed keeps onEnter from applying the settings a second
     * time.
     */
    protected void applyResumeState(boolean featureMenu, boolean bot) {
        settingsUsed = true;
        // When isSubtitlesEnabled() is true, audio and bit 126 are written per feature. Otherwise
        // one rate, menu language and audio column are set for the current view.
        if (PlayerState.isSubtitlesEnabled()) {
            GprRegisters.setFlag140(PlayerState.isAudioEnabled());
            int playbackPoint;
            if (!featureMenu) {
                // Outside the feature menu, the play-all flag (140) forces episode 0.
                playbackPoint = GprRegisters.getFlag140() ? 0 : PlayerState.getAngle();
            } else {
                playbackPoint = PlayerState.getAngle();
            }
            GprRegisters.setRegister141(playbackPoint);
            // The view's timestamp is written between pause and resume of the menu screen. Outside
            // the feature menu, -1 is written instead of the saved timestamp.
            xlet.getMenuScreen().pause();
            xlet.getMenuScreen().getView().writeTimestamp(featureMenu ? PlayerState.getTimestamp() : -1L);
            xlet.getMenuScreen().resume();
            // The string holds one dot-terminated integer per feature, and each pass cuts one off
            // the front. For example, "2.0.1." gives audio 2, 0 and 1 for features 0, 1 and 2. If
            // a dot is missing before getFeatureCount numbers are read, substring throws.
            String str = PlayerState.getLanguage();
            for (int i = 0; i < UniversalMenuXlet.getFeatureCount(); i++) {
                int cutIndex = str.indexOf(".");
                int index = Integer.parseInt(str.substring(0, cutIndex));
                ((UniversalController)((BasePlayerScreen)xlet).getPlayer()).setEpisodeAudio(i, index);
                str = str.substring(cutIndex + 1);
                // The same isPaused value goes to bit i of register 126 for every feature index i.
                GprRegisters.setBit126(PlayerState.isPaused(), i);
            }
        } else {
            ((BasePlayerScreen)xlet).setRate(PlayerState.getAngle());
            xlet.getMenuScreen().getView().writeTimestamp(featureMenu ? PlayerState.getTimestamp() : -1L);
            // Domestic discs whose check is not skipped use the menu screen's primary language.
            // Others use the xlet language at the saved bitrate index.
            if (!xlet.isDiscCheckSkipped() && !xlet.isInternational()) {
                xlet.getMenuScreen().setPlayState(xlet.getMenuScreen().getPrimaryLanguage());
            } else {
                xlet.getMenuScreen().setPlayState(xlet.getLanguageAt(PlayerState.getBitrate()));
            }
            // Picks the audio stream from the title's audio streams by four saved values. The log
            // lines below label these as language, use, type and comm number.
            int index = StreamSelectionUtils.findAudioIndexForComm(xlet.getMenuScreen().getView().getTitle().getAudioStreams(), PlayerState.getPlaylist(), PlayerState.getVideoResolution(), PlayerState.getAudioCodingType(), PlayerState.getChapter());
            xlet.getMenuScreen().getView().setColumns(index);
            Logger.log(2, new StringBuffer().append("new audio Language= ").append(PlayerState.getPlaylist()).toString());
            Logger.log(2, new StringBuffer().append("new audio Type= ").append(PlayerState.getAudioCodingType()).toString());
            Logger.log(2, new StringBuffer().append("new audio Use= ").append(PlayerState.getVideoResolution()).toString());
            Logger.log(2, new StringBuffer().append("new audio comm number= ").append(PlayerState.getChapter()).toString());
            Logger.log(2, new StringBuffer().append("new audio= ").append(index).toString());
            GprRegisters.setBit126(PlayerState.isPaused(), PlayerState.getAngle());
        }
        // Runs for both branches and matches subtitles by the same four kinds of saved value.
        int subIndex = StreamSelectionUtils.findVideoIndexWithFallback(xlet.getMenuScreen().getView().getTitle().getSubtitleStreams(), PlayerState.getNextPlaylist(), PlayerState.getAspectRatio(), PlayerState.getSecondaryResolution(), PlayerState.getSubtitleStream());
        Logger.log(2, new StringBuffer().append("new subtitle Language= ").append(PlayerState.getNextPlaylist()).toString());
        Logger.log(2, new StringBuffer().append("new subtitle Type= ").append(PlayerState.getAspectRatio()).toString());
        Logger.log(2, new StringBuffer().append("new subtitle Use= ").append(PlayerState.getSecondaryResolution()).toString());
        Logger.log(2, new StringBuffer().append("new subtitle comm number= ").append(PlayerState.getSubtitleStream()).toString());
        Logger.log(2, new StringBuffer().append("new subtitle= ").append(subIndex).toString());
        // Only a result in 1 to the stream count counts as a match. For example, with 3 subtitle
        // streams a result of 0 or 4 is false, so row 1 is used and wrapping is turned off.
        boolean findIndex = subIndex > 0 && subIndex <= xlet.getMenuScreen().getView().getTitle().getSubtitleStreams().length;
        Logger.log(2, new StringBuffer().append("new subtitleOn= ").append(findIndex).toString());
        Logger.log(2, new StringBuffer().append("new ResumeDiscDatabase.getFeatureSubsShowing()= ").append(PlayerState.isForcedSubtitles()).toString());
        xlet.getMenuScreen().getView().setRows(findIndex ? subIndex : 1);
        xlet.getMenuScreen().getView().setWrapping(PlayerState.isForcedSubtitles() && findIndex);
        // Saved only after the audio column, subtitle row and wrapping are on the view.
        xlet.saveFeatureSettings(xlet.getMenuScreen().getView());
        // Flag 110 is true only on the feature path with the menu open. In that case the UControl
        // stream is the saved speed, otherwise -1.
        GprRegisters.setFlag110(featureMenu && PlayerState.isMenuOpen());
        xlet.setActiveUControlStream(GprRegisters.getFlag110() ? PlayerState.getSpeed() : -1);
        xlet.setVolumeLevel(PlayerState.getVolume());
        // Domestic discs make flags 1810 and 200 follow the saved values. International discs
        // force 1810 off, and force 200 off when international is supported, otherwise 200 follows
        // the saved value.
        if (!xlet.isInternational()) {
            // toggleFlag1810 flips the state, so it is called only when the two values differ.
            if (PlayerState.isLooping() != GprRegisters.getFlag1810()) {
                GprRegisters.toggleFlag1810();
            }
            if (PlayerState.isFullscreen() != GprRegisters.getFlag200()) {
                GprRegisters.setFlag200(PlayerState.isFullscreen());
            }
        } else {
            if (GprRegisters.getFlag1810()) {
                GprRegisters.toggleFlag1810();
            }
            if (xlet.isInternationalSupported()) {
                GprRegisters.setFlag200(false);
            } else if (PlayerState.isFullscreen() != GprRegisters.getFlag200()) {
                GprRegisters.setFlag200(PlayerState.isFullscreen());
            }
        }
        if (featureMenu) {
            ServiceHolder.getInstance().resume();
            // The restored time is for this feature (onPauseRequest, selectAt check the active index).
            ServiceHolder.getInstance().setFeatureVersion(xlet.getMenuScreen().getView().getSecondaryValue());
        }
        // A US or Canada player with international support whose saved menu language is not
        // English, Latin Spanish or Canadian French gets the English index in register 119. Every
        // other case stores the saved bitrate index directly.
        if (xlet.isInternationalSupported() && xlet.isUsOrCanadaPlayer() && (!xlet.getLanguageAt(PlayerState.getBitrate()).equals(Language.English)) && (!xlet.getLanguageAt(PlayerState.getBitrate()).equals(Language.LatinSpanish)) && (!xlet.getLanguageAt(PlayerState.getBitrate()).equals(Language.CanadianFrench))) {
            Logger.log(2, new StringBuffer().append("ResumeDomesticDiscMenu US player resuming to Domestic with INTL menu language - setTopMenu to ").append(PlayerState.getBitrate()).toString());
            GprRegisters.setRegister119(xlet.getLanguageIndex(Language.English));
            Logger.log(2, new StringBuffer().append("ResumeDomesticDiscMenu US player resuming to Domestic with INTL menu language - setTopMenu to ").append(GprRegisters.getRegister119()).toString());
        } else {
            Logger.log(2, new StringBuffer().append("ResumeDomesticDiscMenu - setTopMenu to ").append(PlayerState.getBitrate()).toString());
            GprRegisters.setRegister119(PlayerState.getBitrate());
        }
        // Runs only when bot is true, which is the case for items 0 and 1 but not for item 2 or
        // for onEnter.
        if ((xlet.isDiscCheckSkipped() || xlet.isInternational()) && bot) {
            UniversalPlaylistCreation.setupMainPlaylist();
        }
        // The saved 3D flag is written only when it differs from register 144.
        if (PlayerState.isMuted() != GprRegisters.getFlag144()) {
            GprRegisters.setFlag144(PlayerState.isMuted());
        }
    }

    /**
     * Returns the view for the saved menu language, then falls back to the English view, then to
     * the first view. Example: languages [French, English] with saved Spanish returns
     * menuItems[1].
     */
    public MenuView createItem(boolean physical, int idx) {
        Logger.log(2, new StringBuffer().append("ResumeDomesticDiscMenu - ResumeDiscDatabase.getMenuLanguage() = ").append(GprRegisters.getRegister119()).toString());
        if (menuLanguages != null && !menuLanguages.isEmpty()) {
            int val = menuLanguages.indexOf(xlet.getLanguageAt(PlayerState.getBitrate()));
            int deflVal = menuLanguages.indexOf(Language.English);
            if (val >= 0) {
                return menuItems[val];
            } else {
                return deflVal >= 0 ? menuItems[deflVal] : menuItems[0];
            }
        } else {
            return menuItems[0];
        }
    }

    /**
     * The timer action resets the xlet only in the 73 state and only while this menu is still the
     * current item, so a timeout after navigating away does nothing.
     */
    public void execute() {
        if (PsrReader.getPsr4Low() == 73 && ((BasePlayerScreen)xlet).getCurrentItem() == this) {
            ((BasePlayerScreen)xlet).reset();
        }
    }

    public boolean isTitleVisible() {
        return false;
    }

}
