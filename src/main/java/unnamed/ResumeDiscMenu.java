/*
 * Shows a resume prompt with three choices, logged as menu (0), resume (1) and close (2). A
 * selection action schedules this menu on MainScreen with selectedIndex2; execute() runs if the
 * menu is still current, acting as a timeout. Each choice, the timeout and entering without a
 * choice all call applyResumeState. applyResumeState copies saved PlayerState values into GPR
 * registers, the player and the menu view before the player mode is picked. createItem chooses the
 * prompt view that matches the saved menu language.
 */
package unnamed;

import java.util.ArrayList;

public class ResumeDiscMenu extends UniversalMenu implements Action2,
		ItemFactory {
	/**
	 * Passed to scheduleEvent together with this menu; execute() is the Action2 callback that is
	 * scheduled.
	 */
	protected int selectedIndex2;
	/**
	 * Becomes true once a choice or the timeout has applied state. While it is false, onEnter
	 * applies the default non-resume state itself.
	 */
	protected boolean settingsUsed;
	protected MenuView[] choices;
	protected ArrayList choiceList;

	/**
	 * choices and languages are parallel; createItem picks the view for the menu language.
	 */
	public ResumeDiscMenu(UniversalMenuXlet xlet, MenuNode previous, MenuView[] choices, ArrayList languages) {
		// choices must hold at least one view; choices[0] is the initial and fallback view.
		super(xlet, previous, choices[0]);
		this.choices = choices;
		this.choiceList = languages;
	}

	public void setSelectedIndex2(int selectedIndex2) {
		this.selectedIndex2 = selectedIndex2;
	}

	public int getInitialIndex() {
		// Starts on index 1 when hybrid playback is required or preview is supported, otherwise on
		// index 0.
		return !xlet.isHybridRequired() && !xlet.isPreviewSupported() ? 0 : 1;
	}

	public void onSelectionAction(int index) {
		super.onSelectionAction(index);
		((MainScreen) xlet).scheduleEvent(this.selectedIndex2, this);
		settingsUsed = false;
	}

	@Override
	public void onEnter() {
		Logger.log(2, "ResumeDiscMenu - onClose - settingsUsed");
		// Entering without a choice is logged as skipped trailers and restores the state without
		// resuming.
		if (!this.settingsUsed) {
			xlet.getMenuLoader().onSelect("Resume Menu", "Skipped Trailers");
			applyResumeState(false, false);
		}
		super.onEnter();
	}

	public void onItemSelected(int selectedIndex) {
		settingsUsed = true;
		switch (selectedIndex) {
		case 0:
			((MainScreen) this.xlet).cancelEvent(this);
			((ExtendedPlayer) this.xlet).reset();
			this.xlet.getMenuLoader().onSelect("Resume Menu",
					"Selected Menu");
			// Runs before the mode checks below, so the flag 144 they read is the value
			// applyResumeState just synced from the muted state.
			applyResumeState(false, true);
			if ((this.xlet.isInternational() || this.xlet.isDiscCheckSkipped())
					&& !this.xlet.isAutoPlayEnabled()) {
				// Mode 1 for hybrid, else 0, replaced by 8 when 3D is not set up and flag 144 is
				// set, which also sets flag 145. For example, hybrid with 3D set up writes 1 to
				// register 1999 before setMode(49).
				int mode = this.xlet.isHybridRequired() ? 1 : 0;
				if (!Stereo3DSupport.isSetup() && GprRegisters.getFlag144()) {
					GprRegisters.setFlag145(true);
					mode = 8;
				}
				GprRegisters.setRegister1999(mode);
				((ExtendedPlayer) this.xlet).setMode(49);
			} else if (this.xlet.isInternational() || this.xlet.isDiscCheckSkipped()) {
				// reached only with auto play enabled
				if (this.xlet.isHybridRequired()) {
					if (!Stereo3DSupport.isSetup() && GprRegisters.getFlag144()) {
						GprRegisters.setFlag145(true);
						((ExtendedPlayer) this.xlet).setMode(8);
					} else {
						((ExtendedPlayer) this.xlet).setMode(1);
					}
				} else if (!Stereo3DSupport.isSetup() && GprRegisters.getFlag144()) {
					// Unlike the hybrid branch above, this path clears flag 145 before entering
					// mode 8.
					GprRegisters.setFlag145(false);
					((ExtendedPlayer) this.xlet).setMode(8);
				} else {
					((ExtendedPlayer) this.xlet).setMode(0);
				}
			} else if (this.xlet.isHybridRequired()
					|| this.xlet.isPreviewSupported()) {
				if (!Stereo3DSupport.isSetup() && GprRegisters.getFlag144()) {
					GprRegisters.setFlag145(true);
					((ExtendedPlayer) this.xlet).setMode(8);
				} else {
					((ExtendedPlayer) this.xlet).setMode(1);
				}
			} else if (!Stereo3DSupport.isSetup() && GprRegisters.getFlag144()) {
				GprRegisters.setFlag145(false);
				((ExtendedPlayer) this.xlet).setMode(8);
			} else {
				((ExtendedPlayer) this.xlet).setMode(0);
			}
			break;
		case 1:
			((MainScreen) this.xlet).cancelEvent(this);
			// Resume applies the saved state before reset, whereas the menu and close choices
			// reset first.
			applyResumeState(true, true);
			((ExtendedPlayer) this.xlet).reset();
			this.xlet.getMenuLoader().onSelect("Resume Menu",
					"Selected Resume");
			if ((this.xlet.isInternational() || this.xlet.isDiscCheckSkipped())
					&& !this.xlet.isAutoPlayEnabled()) {
				// Resume always writes 1, or 8 under the same 3D rule, into register 1999 before
				// setMode(49).
				int mode = 1;
				if (!Stereo3DSupport.isSetup() && GprRegisters.getFlag144()) {
					GprRegisters.setFlag145(true);
					mode = 8;
				}
				GprRegisters.setRegister1999(mode);
				((ExtendedPlayer) this.xlet).setMode(49);
			} else if (this.xlet.isPrerollSupported()) {
				// Flag 140 is as applyResumeState just left it; it is rewritten only when
				// subtitles are enabled in PlayerState.
				if (GprRegisters.getFlag140()) {
					this.xlet.playNextEpisode();
				} else {
					this.xlet.playLastEpisode();
				}
			} else if (this.xlet.isHybridRequired()) {
				// Play pop-in warnings are turned off before hybrid resume playback starts.
				this.xlet.getMenuScreen().setPlayPopInWarnings(false);
				if (!Stereo3DSupport.isSetup() && GprRegisters.getFlag144()) {
					GprRegisters.setFlag145(true);
					((ExtendedPlayer) this.xlet).setMode(8);
				} else {
					((ExtendedPlayer) this.xlet).playBackward();
				}
			} else if (this.xlet.isPreviewSupported()) {
				// getDuration() must be a valid index into showWarningForFeature.
				UniversalController.showWarningForFeature[((ExtendedPlayer) this.xlet)
						.getDuration()] = false;
				if (!Stereo3DSupport.isSetup() && GprRegisters.getFlag144()) {
					GprRegisters.setFlag145(true);
					((ExtendedPlayer) this.xlet).setMode(8);
				} else {
					((ExtendedPlayer) this.xlet).playBackward();
				}
			} else if (!Stereo3DSupport.isSetup() && GprRegisters.getFlag144()) {
				GprRegisters.setFlag145(true);
				((ExtendedPlayer) this.xlet).setMode(8);
			} else {
				((ExtendedPlayer) this.xlet).playBackward();
			}
			break;
		case 2:
			((MainScreen) this.xlet).cancelEvent(this);
			((ExtendedPlayer) this.xlet).reset();
			this.xlet.getMenuLoader().onSelect("Resume Menu",
					"Selected Close");
			// Close restores the state without resuming and without the post-feature playlist.
			applyResumeState(false, false);
			break;
		}
	}

	@Override
	protected void moveUp() {
	}

	@Override
	protected void moveDown() {
	}

	@Override
	protected void moveLeft() {
		// With hybrid or preview, left from 1 goes to 2 instead of the previous entry, and right
		// from 2 goes back to 1. Up and down do nothing.
		if ((this.xlet.isHybridRequired() || this.xlet.isPreviewSupported())
				&& this.getSelectedIndex() == 1) {
			this.setSelectedIndex(2);
		} else {
			this.selectPrevious();
		}
	}

	@Override
	protected void moveRight() {
		if ((this.xlet.isHybridRequired() || this.xlet.isPreviewSupported())
				&& this.getSelectedIndex() == 2) {
			this.setSelectedIndex(1);
		} else {
			this.selectNext();
		}
	}

	/**
	 * resume restores the saved timestamp and angle and resumes the service holder. selected
	 * additionally queues the post-feature playlist for international or disc-check-skipped
	 * players. Two paths depend on isSubtitlesEnabled: the first sets per-feature audio streams,
	 * the second sets a single rate, play-state language and audio column.
	 */
	protected void applyResumeState(boolean resume, boolean selected) {
		if (PlayerState.isSubtitlesEnabled()) {
			GprRegisters.setFlag140(PlayerState.isAudioEnabled());
			if (!resume) {
				// When not resuming and flag 140 is set, register 141 is reset to 0 instead of the
				// saved angle.
				GprRegisters.setRegister141(
								GprRegisters.getFlag140() ? 0 : PlayerState.getAngle());
			} else {
				GprRegisters.setRegister141(PlayerState.getAngle());
			}
			// The view write is wrapped in pause and resume of the menu screen. -1 is written when
			// not resuming.
			this.xlet.getMenuScreen().pause();
			this.xlet
					.getMenuScreen()
					.getView()
					.writeTimestamp(
							resume ? PlayerState.getTimestamp() : -1L);
			this.xlet.getMenuScreen().resume();
			// dot-separated stream numbers, one per feature
			String streams = PlayerState.getLanguage();
			for (int i = 0; i < UniversalMenuXlet.getFeatureCount(); ++i) {
				// Each number must be followed by a dot. With two features, "2.5." gives stream 2
				// to feature 0 and 5 to feature 1. A missing dot makes indexOf return -1 and
				// substring throw.
				final int index = streams.indexOf(".");
				final int stream = Integer.parseInt(streams.substring(0, index));
				((UniversalController) ((ExtendedPlayer) this.xlet)
						.getPlayer()).setEpisodeAudio(i, stream);
				streams = streams.substring(index + 1);
				// Bit 126 is set for each feature index i to the saved paused state.
				GprRegisters.setBit126(
								PlayerState.isPaused(), i);
			}
		} else {
			((ExtendedPlayer) this.xlet)
					.setRate(PlayerState.getAngle());
			this.xlet
					.getMenuScreen()
					.getView()
					.writeTimestamp(
							resume ? PlayerState.getTimestamp() : -1L);
			if (this.xlet.isDiscCheckSkipped()
					|| this.xlet.isInternational()) {
				this.xlet.getMenuScreen().setPlayState(
								this.xlet.getLanguageAt(PlayerState
										.getBitrate()));
			} else {
				this.xlet.getMenuScreen().setPlayState(
								this.xlet.getMenuScreen().getPrimaryLanguage());
			}
			// The audio column is found by matching the title's audio streams against five saved
			// PlayerState values.
			int audioIndex = StreamSelectionUtils
					.findAudioIndexForComm(this.xlet.getMenuScreen()
							.getView().getTitle()
							.getAudioStreams(), PlayerState
							.getPlaylist(), PlayerState
							.getVideoResolution(), PlayerState
							.getAudioCodingType(), PlayerState
							.getChapter());
			this.xlet.getMenuScreen().getView().setColumns(audioIndex);
			Logger.log(2, "new audio Language= " + PlayerState.getPlaylist());
			Logger.log(2, "new audio Type= " + PlayerState.getAudioCodingType());
			Logger.log(2, "new audio Use= " + PlayerState.getVideoResolution());
			Logger.log(2, "new audio comm number= " + PlayerState.getChapter());
			Logger.log(2, "new audio= " + audioIndex);

			GprRegisters.setBit126(PlayerState.isPaused(), PlayerState.getAngle());
		}

		final int subtitleIndex = StreamSelectionUtils.findVideoIndexWithFallback(this.xlet.getMenuScreen().getView().getTitle().getSubtitleStreams(),
						PlayerState.getNextPlaylist(), PlayerState.getAspectRatio(), PlayerState.getSecondaryResolution(), PlayerState.getSubtitleStream());
		Logger.log(2, "new subtitle Language= " + PlayerState.getNextPlaylist());
		Logger.log(2, "new subtitle Type= " + PlayerState.getAspectRatio());
		Logger.log(2, "new subtitle Use= " + PlayerState.getSecondaryResolution());
		Logger.log(2, "new subtitle comm number= " + PlayerState.getSubtitleStream());
		Logger.log(2, "new subtitle= " + subtitleIndex);
		// The subtitle is on only for an index from 1 to the stream count. With 3 streams, index 0
		// or 4 turns it off and rows fall back to 1.
		final boolean subtitleOn = subtitleIndex > 0
				&& subtitleIndex <= this.xlet.getMenuScreen().getView()
				.getTitle().getSubtitleStreams().length;
		Logger.log(2, "new subtitleOn= " + subtitleOn);
		Logger.log(2, "new ResumeDiscDatabase.getFeatureSubsShowing()= " + PlayerState.isForcedSubtitles());
		this.xlet.getMenuScreen().getView().setRows(subtitleOn ? subtitleIndex : 1);
		this.xlet.getMenuScreen().getView()
				.setWrapping(PlayerState.isForcedSubtitles() && subtitleOn);
		this.xlet.saveFeatureSettings(this.xlet
						.getMenuScreen().getView());
		// Flag 110 is set only when resuming with the menu open; otherwise the active control
		// stream is -1.
		GprRegisters.setFlag110(resume && PlayerState.isMenuOpen());
		this.xlet
				.setActiveUControlStream(GprRegisters.getFlag110() ? PlayerState
						.getSpeed() : -1);
		this.xlet.setVolumeLevel(PlayerState.getVolume());
		// With the disc check skipped, flag 1810 is always left cleared. Otherwise it is toggled
		// to match the saved looping state. Flag 200 follows the fullscreen state only when that
		// differs from flag 110, except for international-supported discs, where it is forced
		// false.
		if (this.xlet.isDiscCheckSkipped()) {
			if (GprRegisters.getFlag1810()) {
				GprRegisters.toggleFlag1810();
			}
			if (this.xlet.isInternationalSupported()) {
				GprRegisters.setFlag200(false);
			} else if (PlayerState.isFullscreen() != GprRegisters.getFlag110()) {
				GprRegisters.setFlag200(PlayerState.isFullscreen());
			}
		} else {
			if (PlayerState.isLooping() != GprRegisters.getFlag1810()) {
				GprRegisters.toggleFlag1810();
			}
			if (PlayerState.isFullscreen() != GprRegisters.getFlag110()) {
				GprRegisters.setFlag200(PlayerState.isFullscreen());
			}
		}
		if (resume) {
			ServiceHolder.getInstance().resume();
		}
		
		if ( this.xlet.isInternationalSupported() && this.xlet.isUsOrCanadaPlayer() )
		{
			// A US or Canadian player whose saved menu language is none of English, Latin Spanish
			// or Canadian French has register 119 set to English's index. All other cases copy the
			// saved bitrate value, which also serves as the language index.
			if ( !(this.xlet.getLanguageAt(PlayerState.getBitrate()).equals(Language.English)) && !(this.xlet.getLanguageAt(PlayerState.getBitrate()).equals(Language.LatinSpanish)) && !(this.xlet.getLanguageAt(PlayerState.getBitrate()).equals(Language.CanadianFrench)) ){
				Logger.log(2, "ResumeDiscMenu US player resuming to Domestic with INTL menu language - setTopMenu to " + PlayerState.getBitrate() );
				GprRegisters.setRegister119(this.xlet.getLanguageIndex(Language.English));
				Logger.log(2, "ResumeDiscMenu US player resuming to Domestic with INTL menu language - setTopMenu to " + GprRegisters.getRegister119() );
			}
			else
			{
				Logger.log(2, "ResumeDiscMenu - setTopMenu to " + PlayerState.getBitrate() );
				GprRegisters.setRegister119(PlayerState.getBitrate());
			}
		}
		else
		{
			Logger.log(2, "ResumeDiscMenu - setTopMenu to " + PlayerState.getBitrate() );
			GprRegisters.setRegister119(PlayerState.getBitrate());
		}
		
		if ( (this.xlet.isDiscCheckSkipped() || this.xlet.isInternational()) && selected )
			UniversalPlaylistCreation.playPostFeature();
		
		// Flag 144 is synced last so the mode choice in onItemSelected sees the muted state just
		// restored.
		if ( PlayerState.isMuted() != GprRegisters.getFlag144())
			GprRegisters.setFlag144(PlayerState.isMuted());
	}

	public void execute() {
		// The timeout acts only if this menu is still the current item; after navigation elsewhere
		// it is ignored.
		if (((ExtendedPlayer) this.xlet).getCurrentItem() == this) {
			this.settingsUsed = true;
			this.xlet.getMenuLoader().onSelect("Resume Menu",
					"Menu Timed Out");
			((ExtendedPlayer) this.xlet).reset();
			applyResumeState(false, false);
		}
	}

	public MenuView createItem(boolean lastExposed, int index) {
		Logger.log(2, "ResumeDiscMenu - ResumeDiscDatabase.getMenuLanguage() = "
				+ GprRegisters.getRegister119());
		if (this.choiceList != null && !this.choiceList.isEmpty()) {
			// Looks up the saved menu language, then English, then falls back to index 0. For
			// example, with English at 0 and the saved language at 2, choices[2] is returned.
			final int indexOf = this.choiceList.indexOf(this.xlet
					.getLanguageAt(PlayerState.getBitrate()));
			final int indexOf2 = this.choiceList.indexOf(Language.English);
			if (indexOf >= 0) {
				return this.choices[indexOf];
			}
			if (indexOf2 >= 0) {
				return this.choices[indexOf2];
			}
			return this.choices[0];
		} else {
			return this.choices[0];
		}
	}

	public boolean isTitleVisible() {
		return false;
	}
}
