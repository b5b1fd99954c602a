/*
 * Playback scene for VAM playlists. While the title flags equal 74 under any profile, it sets the
 * audio mix on resize and layout changes and restores defaults on suspend and media end. It also
 * sends analytics named after the playlist index, and on media end it picks what plays next. That
 * choice tries the dub-card scenes held in the two static targets, then the next VAM holder for
 * main-menu-only players, then play-all-after-feature handling, and otherwise the superclass.
 * skipVamSend is set in onPauseRequest and cleared by onResize and onLayoutChanged.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class VamPlaylist extends PlaybackScene implements Action2 {
   private final UniversalController playlist;
   /**
    * This is the constructor's screen, cast once; a screen that is not a UniversalMenuXlet makes
    * construction throw ClassCastException.
    */
   protected final UniversalMenuXlet player3;
   /**
    * Static, so every VamPlaylist sees the same dub-card target. propagate sets it in the
    * French-menu loop, and only resumeAt clears it.
    */
   public static PlaybackScene vamTarget;
   /**
    * Has the same shared lifetime. propagate's != check stops the same card from being picked as
    * secondary target twice in a row.
    */
   public static PlaybackScene vamSecondaryTarget;
   /**
    * With the constructor's false, the mix blocks give stereo off, downmix on, fade-in 1.0 and
    * fade-out 0.0, the same values that onSuspend and propagate restore. With true, both volumes
    * come from the player instead.
    */
   protected boolean stereoEnabled;
   /**
    * When true, onLayoutChanged skips its playback-started report once.
    */
   protected boolean skipVamSend;

   public VamPlaylist(BasePlayerScreen screen, UniversalController controller, PlayItem item) {
      super(screen, item);
      this.stereoEnabled = false;
      this.skipVamSend = false;
      this.playlist = controller;
      player3 = (UniversalMenuXlet) screen;
   }

   public void onKeyPress(KeyEvent event) {
      if(!event.isConsumed()) {
         // Only key code 461 on an unconsumed event acts here. Pending entries are cleared when
         // register 149 is 0 or play-all-after-feature is set; for example, register 5 with the
         // flag off keeps them. Either way, the register is reset to -1 and the flag cleared
         // before the flush.
         if(event.getKeyCode() == 461) {
            if(GprRegisters.getRegister149() == 0 || this.player3.isVamPlayAllAfterFeature()) {
               this.playlist.clearPending();
            }

            GprRegisters.setRegister149(-1);
            this.player3.setVamPlayAllAfterFeature(false);
            Logger.log(2, (new StringBuffer()).append("VamPlaylist - onKeyPress - resumeMenu = ").append(this.playlist.getResumeMenu()).toString());
            Logger.log(2, (new StringBuffer()).append("VamPlaylist - onKeyPress - resumeButton = ").append(this.playlist.getResumeButton()).toString());
            this.getPlayer().flush();
         }

      }
   }

   public void onPauseRequest() {
      // The flag is copied before the superclass call, so the suppression is already in place for
      // the next onLayoutChanged.
      this.skipVamSend = UniversalController.vamSendSuppressed;
      super.onPauseRequest();
   }

   public void onResize() {
      super.onResize();
      // This is the same mix block as in onLayoutChanged, so the settings are applied whichever of
      // the two callbacks runs.
      if(PsrReader.isAnyProfile() && this.getTitleFlags() == 74) {
         DiscSettings.setPlaybackMode(1);
         DiscSettings.setStereoEnabled(this.stereoEnabled);
         DiscSettings.setChannelMode(1);
         DiscSettings.setDownmixEnabled(!this.stereoEnabled);
         DiscSettings.setFadeInVolume(this.stereoEnabled?((UniversalMenuXlet)this.getPlayer()).getFadeInVolume():1.0F);
         DiscSettings.setFadeOutVolume(this.stereoEnabled?((UniversalMenuXlet)this.getPlayer()).getFadeOutVolume():0.0F);
      }

      // A resize also clears the flag, so a suppression set by onPauseRequest is lost if onResize
      // runs before onLayoutChanged.
      this.skipVamSend = false;
   }

   public void onLayoutChanged() {
      super.onLayoutChanged();
      // The 3D switch needs both a 3D title and flag 144; otherwise the video and menu graphics
      // modes are not touched.
      if(this.getTitle().is3D() && GprRegisters.getFlag144()) {
         Stereo3DSupport.switchVideoMode(Stereo3DSupport.isSetup());
         if(Stereo3DSupport.isSetup()) {
            // The menu graphics go to ONE_PLANE, placed at the controller's menu offset.
            Stereo3DSupport.setMenuGraphicsMode("ONE_PLANE");
            Stereo3DSupport.setMenuOffset(((UniversalMenuXlet)this.getPlayer()).getMenuScreen().getModeFlag());
         } else {
            Stereo3DSupport.setMenuGraphicsMode("TWOD_OUTPUT");
         }
      }

      if(PsrReader.isAnyProfile() && this.getTitleFlags() == 74) {
         DiscSettings.setPlaybackMode(1);
         DiscSettings.setStereoEnabled(this.stereoEnabled);
         DiscSettings.setChannelMode(1);
         DiscSettings.setDownmixEnabled(!this.stereoEnabled);
         DiscSettings.setFadeInVolume(this.stereoEnabled?((UniversalMenuXlet)this.getPlayer()).getFadeInVolume():1.0F);
         DiscSettings.setFadeOutVolume(this.stereoEnabled?((UniversalMenuXlet)this.getPlayer()).getFadeOutVolume():0.0F);
      }

      // No started report is sent when the name is null or empty, and any exception is only
      // logged. For commentary audio the lookup key is built from the group and the track's group
      // index; group 2 with track group 1 gives "vamGroup2Audio1".
      if(!this.skipVamSend) {
         try {
            String name = AnalyticsNames.getInstance().getNameById(this.getIndex());
            if(name != null && !name.equals("")) {
               if(this.getChapter(this.getColumns()).getKind().equals(AudioStreamType.COMMENTARY)) {
                  String prefix = (new StringBuffer()).append(name).append(" - ").append(" with ").toString();
                  name = (new StringBuffer()).append(prefix).append(AnalyticsNames.getInstance().getName((new StringBuffer()).append("vamGroup").append(this.getTitle().getIndex()).append("Audio").append(this.getChapter(this.getColumns()).getGroupIndex()).toString())).toString();
               }

               PlaybackReporter.reportVamPlaybackStarted(this.player3, name);
            }
         } catch (Exception e) {
            Logger.log(4, "Exception in send vam started from vam playlist - onStarting");
         }
      }

      // The flag is cleared after the check, so one pause request suppresses at most one started
      // report.
      this.skipVamSend = false;
   }

   public void onResetScreen() {
      super.onResetScreen();
      // At speed zero, this scene schedules itself as the action for PlayerKeyHandler.startTime.
      // Any other speed cancels that event.
      if(DiscSettings.getSpeed() == 0.0F) {
         ((MainScreen)this.getPlayer()).scheduleEvent(PlayerKeyHandler.startTime, this);
      } else {
         ((MainScreen)this.getPlayer()).cancelEvent(this);
      }

   }

   public void onSuspend() {
      // The jump handler stops and the mix returns to its defaults before the event scheduled by
      // onResetScreen is cancelled and the superclass suspends.
      player3.stopJumpHandler();
      if(PsrReader.isAnyProfile() && this.getTitleFlags() == 74) {
         DiscSettings.setStereoEnabled(false);
         DiscSettings.setDownmixEnabled(true);
         DiscSettings.setFadeInVolume(1.0F);
         DiscSettings.setFadeOutVolume(0.0F);
      }

      ((MainScreen)this.getPlayer()).cancelEvent(this);
      super.onSuspend();
      // Stop reports are skipped when vamSendDisabled is set. The subtitle report is sent only
      // when isWrapping is true, and any exception is only logged.
      if(!UniversalController.vamSendDisabled) {
         try {
            String name = AnalyticsNames.getInstance().getNameById(this.getIndex());
            if(name != null && !name.equals("")) {
               PlaybackReporter.reportVamPlaybackStopped(this.player3, name);
               PlaybackReporter.reportVamAudio(this.player3, name, this.getChapter(this.getColumns()), this.getTitle().getIndex());
               if(this.isWrapping()) {
                  PlaybackReporter.reportVamSubtitle(this.player3, name, this.getButton(this.getRows()), this.getTitle().getIndex());
               }
            }
         } catch (Exception e) {
            Logger.log(4, "Exception in checking stream from vam playlist - onStopping");
         }
      }

   }

   public void execute() {
      // Speed is checked again because it may have changed since onResetScreen scheduled this
      // action.
      if(DiscSettings.getSpeed() == 0.0F) {
         this.playlist.refresh();
      }

   }

   public void propagate() {
      Logger.log(4, "VAMPlaylist - onMediaEnd - start");
      player3.stopJumpHandler();
      if(PsrReader.isAnyProfile() && this.getTitleFlags() == 74) {
         DiscSettings.setStereoEnabled(false);
         DiscSettings.setDownmixEnabled(true);
         DiscSettings.setFadeInVolume(1.0F);
         DiscSettings.setFadeOutVolume(0.0F);
      }

      PlaylistItemInfo resumeTarget;
      // Hand playback over to matching dub-card playlists of the same group, if any.
      if(playlist.findRecord((byte) 96) != null) {
         Logger.log(4, "VAMPlaylist - onMediaEnd - found Vam Dub Cards");
         PlaybackScene[] dubCards = player3.getMenuScreen().findRecords((byte) 96);
         int index = this.getIndex();
         // This is the active stream's source language, which the second loop compares by
         // reference against each card's playlist value.
         Language streamLanguage = this.getChapter(DiscSettings.getActiveStream()).getSource();
         // Only French, Parisian French or Canadian French menus look for a primary target. This
         // loop has no break, so when several cards match, the last one ends up in vamTarget. Each
         // match gives this scene a ReleaseSecondaryTask and the card a DelayedSeekTask.
         if(player3.getMenuScreen().getLanguage().equals(Language.ParisianFrench) || player3.getMenuScreen().getLanguage().equals(Language.French) || player3.getMenuScreen().getLanguage().equals(Language.CanadianFrench)) {
            Language menuLanguage = player3.getMenuScreen().getLanguage();
            for(int i = 0; i < dubCards.length; ++i) {
               if(this.getTitle().getIndex() == dubCards[i].getTitle().getIndex() && menuLanguage.equals(dubCards[i].getPlaylist())) {
                  vamTarget = dubCards[i];
                  this.setOnDoneAction(new ReleaseSecondaryTask(this));
                  vamTarget.setOnDoneAction(new DelayedSeekTask(this, index));
               }
            }
         }

         // The first card with the same title index and the stream's language that is not already
         // the secondary target is taken. Example: the French menu matched card A and the stream
         // language matches card B, so B gets a SeekTask and A a ReleaseMainTask. With no French
         // match, this scene gets a ReleaseBackupTask instead.
         for(int i = 0; i < dubCards.length; ++i) {
            if(this.getTitle().getIndex() == dubCards[i].getTitle().getIndex() && streamLanguage == dubCards[i].getPlaylist() && vamSecondaryTarget != dubCards[i]) {
               vamSecondaryTarget = dubCards[i];
               vamSecondaryTarget.setOnDoneAction(new SeekTask(this, index));
               if(vamTarget != null) {
                  if(vamSecondaryTarget != vamTarget) {
                     vamTarget.setOnDoneAction(new ReleaseMainTask(this));
                  }
               } else {
                  this.setOnDoneAction(new ReleaseBackupTask(this));
               }
               break;
            }
         }

         // Returning here skips both the main-menu-only handling and the stopped reports at the
         // end. Because the targets are static, a target left from an earlier scene also leads to
         // this path.
         if(vamSecondaryTarget != null || vamTarget != null) {
            super.propagate();
            return;
         }
      }

      // Main-menu-only players close the screen and move on to the VAM holder after this playlist.
      // All other players just call the superclass.
      if(this.player3.isMainMenuOnly()) {
         this.clearMediaTime();
         ((BasePlayerScreen) this.player3).releaseKeyListener();
         ((BasePlayerScreen)this.player3).close();
         resumeTarget = this.getResumeTarget(this.getIndex());
         if(resumeTarget == null) {
            Logger.log(2, (new StringBuffer()).append("VamPlaylist - UniversalReservedGprs.getInitialVAMPlayAllSelection() = ").append(GprRegisters.getRegister149()).toString());
            // Refocus happens only when register 149 holds a playlist index other than this one,
            // e.g. 3 while this index is 5. A value of -1 or 5 skips it.
            if(GprRegisters.getRegister149() != -1 && GprRegisters.getRegister149() != this.getIndex()) {
               this.player3.refocusVamHolder();
            }

            GprRegisters.setRegister149(-1);
            if(this.player3.isVamPlayAllAfterFeature()) {
               this.player3.getMenuScreen().setResumeEnabled(false);
               this.player3.setVamPlayAllAfterFeature(false);
               this.player3.getMenuScreen().storeMenuResumeInfo();
               if(this.player3.isInternational()) {
                  this.player3.setResumeInfo(this.player3.getFocusedScreen(), this.player3.getFocusedButtonIndex());
                  UniversalPlaylistCreation.playWarningPlaylist();
               } else {
                  UniversalPlaylistCreation.playPostFeature();
               }
            } else {
               super.propagate();
            }
         } else {
            // The resume-enabled flag is read before perform and written back after it, so the
            // flag ends as it was before the clip ran.
            boolean resumeEnabled = this.player3.getMenuScreen().isResumeEnabled();
            resumeTarget.getClip().perform();
            this.player3.getMenuScreen().setResumeEnabled(resumeEnabled);
            this.player3.setResumeInfo(resumeTarget.getStream(), resumeTarget.getIndex());
            Logger.log(2, (new StringBuffer()).append("VamPlaylist - onMediaEnd - resumeMenu = ").append(this.playlist.getResumeMenu()).toString());
            Logger.log(2, (new StringBuffer()).append("VamPlaylist - onMediaEnd - resumeButton = ").append(this.playlist.getResumeButton()).toString());
         }

      } else {
         super.propagate();
      }

      // Unlike onSuspend, this report does not check vamSendDisabled, and exceptions are only
      // logged.
      try {
         String name = AnalyticsNames.getInstance().getNameById(this.getIndex());
         if(name != null && !name.equals("")) {
            PlaybackReporter.reportVamPlaybackStopped(this.player3, name);
            PlaybackReporter.reportVamAudio(this.player3, name, this.getChapter(this.getColumns()), this.getTitle().getIndex());
            if(this.isWrapping()) {
               PlaybackReporter.reportVamSubtitle(this.player3, name, this.getButton(this.getRows()), this.getTitle().getIndex());
            }
         }
      } catch (Exception e) {
         Logger.log(4, "Exception in checking stream from vam playlist - onMediaEnd");
      }
   }

   /**
    * Looks up the holder for the playlist index and returns the next holder after it. A null
    * result means there is no further holder, and callers treat that as the end of the chain.
    */
   private PlaylistItemInfo getResumeTarget(int playlistIndex) {
      PlaylistItemInfo holder = player3.getVamHolderByPlaylist(playlistIndex);
      return player3.getNextVamHolder(playlistIndex, holder);
   }

   public void resumeAt(int playlistIndex) {
      // Clearing both static targets first means a later propagate starts dub-card matching from
      // scratch.
      vamTarget = null;
      vamSecondaryTarget = null;
      this.clearMediaTime();
      ((BasePlayerScreen) player3).releaseKeyListener();
      ((BasePlayerScreen)this.player3).close();
      if(this.player3.isMainMenuOnly()) {
         PlaylistItemInfo resumeTarget = this.getResumeTarget(playlistIndex);
         // This mirrors propagate's null-target branch without the register 149 refocus check, and
         // it flushes where propagate would call the superclass.
         if(resumeTarget == null) {
            GprRegisters.setRegister149(-1);
            if(this.player3.isVamPlayAllAfterFeature()) {
               this.player3.getMenuScreen().setResumeEnabled(false);
               this.player3.setVamPlayAllAfterFeature(false);
               this.player3.getMenuScreen().storeMenuResumeInfo();
               if(this.player3.isInternational()) {
                  this.player3.setResumeInfo(this.player3.getFocusedScreen(), this.player3.getFocusedButtonIndex());
                  UniversalPlaylistCreation.playWarningPlaylist();
               } else {
                  UniversalPlaylistCreation.playPostFeature();
               }
            } else {
               ((BasePlayerScreen) this.player3).flush();
            }
         } else {
            boolean resumeEnabled = this.player3.getMenuScreen().isResumeEnabled();
            resumeTarget.getClip().perform();
            this.player3.getMenuScreen().setResumeEnabled(resumeEnabled);
            this.player3.setResumeInfo(resumeTarget.getStream(), resumeTarget.getIndex());
         }
      } else {
         ((BasePlayerScreen) this.player3).flush();
      }

   }
}
