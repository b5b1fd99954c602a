/*
 * Chooses audio and subtitle stream numbers for a playback scene and returns them in a ScrollState
 * whose offset is the audio stream, length the subtitle stream and dirty flag whether subtitles
 * show, as createBetween's final writes make plain. Each public method that returns a ScrollState
 * rebuilds the static currentState from the scene, then narrows the choice through
 * StreamSelectionUtils lookups that return -1 when nothing matches, often falling back to subtitle
 * 1 hidden. Saved selections live in the static preCommentaryState array, one slot per value of
 * register 505. setIndex must allocate that array before attachSource, createByPlaylist,
 * createFallback or any path that stores streams, and both fields are shared by all instances.
 */
package unnamed;

/**
 * Stream selection logic.<br/>
 * <br/>
 * The audio/subtitle selection made before a commentary or extra is played is kept per feature
 * version in <code>preCommentaryState</code>, so it can be restored afterwards.
 */
public class StreamSelector
  implements SourceBinding
{
  /**
   * Assigned anew by every method that returns a ScrollState, then adjusted in place by helpers
   * such as applyStreamIndex and selectFallbackStreams, which write to it rather than return a
   * value.
   */
  private static ScrollState currentState;
  /**
   * Indexed by GprRegisters.getRegister505(); it stays null until setIndex runs, and its size is
   * fixed by that first call.
   */
  private static ScrollState preCommentaryState[];
  
  /**
   * Builds a selection for switching the feature to audio button setAudioBtn, choosing a matching
   * subtitle and saving the pre-switch streams into the current slot where the branches below
   * require it.
   */
  public ScrollState createByIndex(PlaybackScene feature, int setAudioBtn)
  {
    currentState = StreamSelectionUtils.fillAudioSettings(feature);
    // Buttons above the chapter count skip every branch, so the state is returned as filled from
    // the feature; with 4 chapters, 4 passes and 5 does not.
    if (setAudioBtn <= feature.getChapterCount()) 
    {
      // The requested button becomes the audio stream on every path inside this block.
      currentState.setOffset(setAudioBtn);
      if (StreamSelectionUtils.isSelectedStream(feature, setAudioBtn))
      {
        // storeFeatureStreams reads the feature itself, not currentState, so it records the
        // streams in use before this call whatever is changed below.
        if (!StreamSelectionUtils.isCurrentStreamEnabled(feature)) 
          storeFeatureStreams(feature);
        // Neither inactive nor on the main stream: look for a default subtitle for the next codec
        // over this stream's duration, shown if found.
        if (!StreamSelectionUtils.isNotActive(feature) && 
            !StreamSelectionUtils.isMainStreamActive(feature))
        {
          int videoStreamSelect = StreamSelectionUtils.findDefaultVideoIndex(feature.getTitle().getSubtitleStreams(), StreamSelectionUtils.getNextCodec(feature), StreamSelectionUtils.getStreamDuration(feature, setAudioBtn));
          if (videoStreamSelect != -1)
          {
            currentState.setLength(videoStreamSelect);
            currentState.setDirty(true);
          } else
          {
            // No default found: keep the feature's present subtitle stream and its showing flag.
            currentState.setLength(feature.getRows());
            currentState.setDirty(feature.isWrapping());
          }
        } else if (StreamSelectionUtils.isMainStreamActive(feature))
        {
          // On the main stream, fall back to English subtitles through selectFallbackStreams.
          selectFallbackStreams(feature);
        }
      } else 
      {
        // Not a selected stream. When the feature is inactive or on its main stream, pick the
        // narrative subtitle for the new stream's codec, shown, or subtitle 1 hidden; otherwise
        // this step leaves the filled subtitle.
        if (StreamSelectionUtils.isNotActive(feature) || 
            StreamSelectionUtils.isMainStreamActive(feature))
        {
          int videoStreamSelect = StreamSelectionUtils.findVideoIndexByMode(feature.getTitle().getSubtitleStreams(), StreamSelectionUtils.getStreamCodec(feature, setAudioBtn), CaptionMode.NARRATIVE, AudioStreamType.NORMAL);
          if (videoStreamSelect != -1)
          {
            currentState.setLength(videoStreamSelect);
            currentState.setDirty(true);
          } else
          {
            currentState.setLength(1);
            currentState.setDirty(false);
          }
        }
        // These two conditions are exact complements, so one branch always runs and the feature's
        // streams are always saved on this path; the second branch first tries a full caption in
        // the next codec, then a narrative one in the new stream's codec, then subtitle 1 hidden.
        if (!StreamSelectionUtils.isSubStreamEnabled(feature) || 
            StreamSelectionUtils.isStreamEnabled(feature, setAudioBtn)) 
        {
          storeFeatureStreams(feature);
        } else if (StreamSelectionUtils.isSubStreamEnabled(feature) && 
                   !StreamSelectionUtils.isStreamEnabled(feature, setAudioBtn))
        {
          int videoStreamSelect = StreamSelectionUtils.findVideoIndexByMode(feature.getTitle().getSubtitleStreams(), StreamSelectionUtils.getNextCodec(feature), CaptionMode.FULL, AudioStreamType.NORMAL);
          if (videoStreamSelect != -1) 
          {
            currentState.setLength(videoStreamSelect);
            currentState.setDirty(true);
          } else 
          {
            videoStreamSelect = StreamSelectionUtils.findVideoIndexByMode(feature.getTitle().getSubtitleStreams(), StreamSelectionUtils.getStreamCodec(feature, setAudioBtn), CaptionMode.NARRATIVE, AudioStreamType.NORMAL);
            if (videoStreamSelect != -1) 
            {
              currentState.setLength(videoStreamSelect);
              currentState.setDirty(true);
            } else 
            {
              currentState.setLength(1);
              currentState.setDirty(false);
            }
          } 
          storeFeatureStreams(feature);
        } 
      } 
    } 
    return currentState;
  }
  
  /**
   * Keeps the filled audio stream and picks the narrative subtitle for the current codec, shown;
   * if none exists, subtitle 1 hidden.
   */
  public ScrollState selectDefaultStreams(PlaybackScene feature)
  {
    currentState = StreamSelectionUtils.fillAudioSettings(feature);
    int videoStreamSelect = StreamSelectionUtils.findVideoIndexByMode(feature.getTitle().getSubtitleStreams(), StreamSelectionUtils.getCurrentCodec(feature), CaptionMode.NARRATIVE, AudioStreamType.NORMAL);
    if (videoStreamSelect != -1) 
    {
      currentState.setLength(videoStreamSelect);
      currentState.setDirty(true);
    } else 
    {
      currentState.setLength(1);
      currentState.setDirty(false);
    }
    return currentState;
  }
  
  /**
   * Builds a fresh selection from the preferred menu codec and also records it as the saved
   * pre-commentary state for the current slot.
   */
  public ScrollState createByPlaylist(PlaybackScene feature, Language playlistLanguage)
  {
    Language menuLanguage = StreamSelectionUtils.getPreferredCodec();
    currentState = StreamSelectionUtils.createAudioSettings(feature);
    int videoStreamSelect = 1;
    int audioStreamSelect = StreamSelectionUtils.findAudioIndex(feature, menuLanguage, AudioStreamType.NORMAL);
    // Only a result above 0 counts as found, so 0 and -1 both fall to the English branch; when
    // found, the narrative subtitle in the menu language is applied.
    if (audioStreamSelect > 0) 
    {
      currentState.setOffset(audioStreamSelect);
      videoStreamSelect = StreamSelectionUtils.findVideoIndex(feature, menuLanguage, AudioStreamType.NORMAL, CaptionMode.NARRATIVE);
      applyStreamIndex(videoStreamSelect, feature);
    } else 
    {
      // Otherwise try English audio, then audio 1, and pick a full or hybrid caption in the menu
      // language.
      audioStreamSelect = StreamSelectionUtils.findAudioIndex(feature, Language.English, AudioStreamType.NORMAL);
      if (audioStreamSelect > 0) 
        currentState.setOffset(audioStreamSelect); 
      else 
        currentState.setOffset(1);
      videoStreamSelect = StreamSelectionUtils.findVideoIndexWithAlt(feature, menuLanguage, AudioStreamType.NORMAL, CaptionMode.FULL, CaptionMode.HYBRID);
      applyStreamIndex(videoStreamSelect, feature);
    } 
    // Copies the final choice into the slot for register 505 so a later createFallback can restore
    // this audio stream; setIndex must have run first.
    preCommentaryState[GprRegisters.getRegister505()].setOffset(currentState.getOffset());
    preCommentaryState[GprRegisters.getRegister505()].setLength(currentState.getLength());
    preCommentaryState[GprRegisters.getRegister505()].setDirty(currentState.isDirty());
    return currentState;
  }
  
  /**
   * Picks the streams to use when moving from feature to gotoVam, starting from gotoVam's filled
   * state. setAudioBtn 0 means match the feature's audio language. Subtitles default to gotoVam's
   * narrative track in the chosen audio language, then are refined depending on whether
   * setAudioBtn is gotoVam's commentary stream.
   */
  public ScrollState createBetween(PlaybackScene feature, PlaybackScene gotoVam, int setAudioBtn)
  {
    currentState = StreamSelectionUtils.fillAudioSettings(gotoVam);
    int currentDefaultAudioButton = feature.getColumns();
    int currentDefaultSubtitleButton = feature.getRows();
    
    boolean showingSubtitles = feature.isWrapping();
    // audioSelected and subsSelected come from bits 127 and 126 of the default index; subsSelected
    // decides below whether the preferred language may replace the subtitle, audioSelected which
    // language is carried over.
    boolean audioSelected = GprRegisters.isBit127(StreamSelectionUtils.getDefaultIndex());
    boolean subsSelected = GprRegisters.isBit126(StreamSelectionUtils.getDefaultIndex());
    // convertLanguageIfNeeded maps regional variants onto a base language, so comparing its result
    // with the raw value tells whether the language was a variant.
    Language menuLanguage = convertLanguageIfNeeded(StreamSelectionUtils.getDefaultCodec());
    Language audioLanguage = convertLanguageIfNeeded(feature.getChapter(currentDefaultAudioButton).getSource());
    
    int newAudioBtnNumber;
    // Variant audio language: search gotoVam's normal audio for the exact variant first, then the
    // base language, then use stream 1. Example: feature audio UsEnglish with setAudioBtn 0 tries
    // UsEnglish, then English, then 1. A non-zero setAudioBtn is used as is, though -1 still ends
    // at stream 1.
    if (!audioLanguage.equals(feature.getChapter(currentDefaultAudioButton).getSource())) 
    {
      newAudioBtnNumber = setAudioBtn == 0 ? StreamSelectionUtils.findAudioIndexByCodec(gotoVam.getTitle().getAudioStreams(), feature.getChapter(currentDefaultAudioButton).getSource(), AudioStreamType.NORMAL) : setAudioBtn;
      if (newAudioBtnNumber == -1) 
      {
        newAudioBtnNumber = setAudioBtn == 0 ? StreamSelectionUtils.findAudioIndexByCodec(gotoVam.getTitle().getAudioStreams(), audioLanguage, AudioStreamType.NORMAL) : setAudioBtn;
        if (newAudioBtnNumber == -1) 
          newAudioBtnNumber = 1;
      } 
    } else 
    {
      newAudioBtnNumber = setAudioBtn == 0 ? StreamSelectionUtils.findAudioIndexByCodec(gotoVam.getTitle().getAudioStreams(), audioLanguage, AudioStreamType.NORMAL) : setAudioBtn;
      if (newAudioBtnNumber == -1) 
        newAudioBtnNumber = 1;
    } 
    // The language of the chosen gotoVam audio stream drives the default subtitle and, below,
    // which full-caption matches stay hidden.
    Language vamAudioLanguage = gotoVam.getChapter(newAudioBtnNumber).getSource();
    int newSubsBtnNumber = 1;
    boolean newShowingSubtitles = false;
    // Default: gotoVam's narrative subtitle in that language, shown; otherwise subtitle 1 hidden.
    // The branches below only override this.
    int subtitlesStream = StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), vamAudioLanguage, CaptionMode.NARRATIVE, AudioStreamType.NORMAL);
    if (subtitlesStream != -1) 
    {
      newSubsBtnNumber = subtitlesStream;
      newShowingSubtitles = true;
    } 
    
    Logger.log(2, "UIL getStreamsForVam feature - menuLanguage = " + menuLanguage);
    Logger.log(2, "UIL getStreamsForVam feature - commentaryStream = " + setAudioBtn);
    Logger.log(2, "UIL getStreamsForVam feature - audioStream = " + currentDefaultAudioButton);
    Logger.log(2, "UIL getStreamsForVam feature - subtitlesStream = " + currentDefaultSubtitleButton);
    Logger.log(2, "UIL getStreamsForVam feature - showingSubtitles = " + showingSubtitles);
    Logger.log(2, "UIL getStreamsForVam feature - audioSelected = " + audioSelected);
    Logger.log(2, "UIL getStreamsForVam feature - subsSelected = " + subsSelected);
    // Commentary branch: setAudioBtn equals gotoVam's commentary audio index, so subtitles are
    // looked up among commentary tracks.
    if (StreamSelectionUtils.findAudioIndexByClass(gotoVam.getTitle().getAudioStreams(), AudioStreamType.COMMENTARY) == setAudioBtn) 
    {
      // Entered when subtitles are off, narrative or not user-chosen; when subsSelected is true
      // here the default narrative choice stands.
      if (!showingSubtitles || feature.getButton(currentDefaultSubtitleButton).getClipRef().equals(CaptionMode.NARRATIVE) || !subsSelected) 
      {
        if (!subsSelected) 
        {
          Language newPreferred = convertLanguageIfNeeded(StreamSelectionUtils.getPreferredCodec());
          if (!newPreferred.equals(feature.getButton(currentDefaultSubtitleButton).getSource())) 
          {
            // The normalized preferred codec differs from the current subtitle's language: try the
            // raw preferred codec first, then its base form. A match is shown only when it differs
            // from gotoVam's English full commentary caption, so an English result keeps its index
            // but stays hidden.
            newSubsBtnNumber = StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), StreamSelectionUtils.getPreferredCodec(), CaptionMode.FULL, AudioStreamType.COMMENTARY);
            newShowingSubtitles = (newSubsBtnNumber != -1) && (newSubsBtnNumber != StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), Language.English, CaptionMode.FULL, AudioStreamType.COMMENTARY));
            if (!newShowingSubtitles) 
            {
              newSubsBtnNumber = StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), convertLanguageIfNeeded(StreamSelectionUtils.getPreferredCodec()), CaptionMode.FULL, AudioStreamType.COMMENTARY);
              newShowingSubtitles = (newSubsBtnNumber != -1) && (newSubsBtnNumber != StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), Language.English, CaptionMode.FULL, AudioStreamType.COMMENTARY));
            } 
          } else 
          {
            newSubsBtnNumber = StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), convertLanguageIfNeeded(StreamSelectionUtils.getPreferredCodec()), CaptionMode.FULL, AudioStreamType.COMMENTARY);
            newShowingSubtitles = (newSubsBtnNumber != -1) && (newSubsBtnNumber != StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), Language.English, CaptionMode.FULL, AudioStreamType.COMMENTARY));
          } 
        } 
      } else 
      {
        // Subtitles are on, non-narrative and user-chosen: carry the current subtitle language
        // over to gotoVam's full commentary captions, trying the exact variant before the base
        // language; if neither exists the default stays.
        Language altLanguage = convertLanguageIfNeeded(feature.getButton(currentDefaultSubtitleButton).getSource());
        if (!altLanguage.equals(feature.getButton(currentDefaultSubtitleButton).getSource())) 
        {
          int subsIndex = StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), feature.getButton(currentDefaultSubtitleButton).getSource(), CaptionMode.FULL, AudioStreamType.COMMENTARY);
          if (subsIndex != -1) 
          {
            newSubsBtnNumber = subsIndex;
            newShowingSubtitles = true;
          } else 
          {
            subsIndex = StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), altLanguage, CaptionMode.FULL, AudioStreamType.COMMENTARY);
            if (subsIndex != -1)
            {
              newSubsBtnNumber = subsIndex;
              newShowingSubtitles = true; 
            }
          } 
        } else 
        {
          int subsIndex = StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), altLanguage, CaptionMode.FULL, AudioStreamType.COMMENTARY);
          if (subsIndex != -1) 
          {
            newSubsBtnNumber = subsIndex;
            newShowingSubtitles = true;
          }
        } 
      } 
      // Russian rule: with Russian audio, and an English menu or a Russian menu on a feature
      // lacking Russian full normal captions, switch to gotoVam's Russian full commentary caption
      // when current subtitles are narrative, or off on a feature without Russian narrative
      // subtitles. A -1 left at this point, from here or earlier, becomes subtitle 1 hidden.
      if (((menuLanguage == Language.English) || ((menuLanguage == Language.Russian) && (StreamSelectionUtils.findVideoIndexByMode(feature.getTitle().getSubtitleStreams(), Language.Russian, CaptionMode.FULL, AudioStreamType.NORMAL) == -1))) && (audioLanguage == Language.Russian)) 
      {
        if (showingSubtitles && feature.getButton(currentDefaultSubtitleButton).getClipRef().equals(CaptionMode.NARRATIVE))
        {
          newSubsBtnNumber = StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), Language.Russian, CaptionMode.FULL, AudioStreamType.COMMENTARY);
          newShowingSubtitles = true;
        } else if (!showingSubtitles && !hasDefaultAudio(feature))
        {
          newSubsBtnNumber = StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), Language.Russian, CaptionMode.FULL, AudioStreamType.COMMENTARY);
          newShowingSubtitles = true;
        } 
        if (newSubsBtnNumber == -1) 
        {
          newSubsBtnNumber = 1;
          newShowingSubtitles = false;
        } 
      } 
    } else 
    {
      // Non-commentary branch: same structure over normal tracks, plus a hidden-match fallback to
      // the narrative subtitle.
      if (!showingSubtitles || feature.getButton(currentDefaultSubtitleButton).getClipRef().equals(CaptionMode.NARRATIVE) || !subsSelected) 
      {
        if (!subsSelected) 
        {
          // When audioSelected is true the feature's current subtitle language is carried over;
          // otherwise the preferred codec is.
          Language newPreferred = audioSelected ? feature.getButton(currentDefaultSubtitleButton).getSource() : StreamSelectionUtils.getPreferredCodec();
          if (!convertLanguageIfNeeded(newPreferred).equals(newPreferred)) 
          {
            // A full caption is shown only if it is neither gotoVam's English one nor the one in
            // gotoVam's audio language. Example: preferred French with French vam audio finds the
            // same index as the audio-language caption, so it stays hidden and the narrative
            // fallback below applies.
            newSubsBtnNumber = StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), newPreferred, CaptionMode.FULL, AudioStreamType.NORMAL);
            newShowingSubtitles = (newSubsBtnNumber != -1) && (newSubsBtnNumber != StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), Language.English, CaptionMode.FULL, AudioStreamType.NORMAL)) && (newSubsBtnNumber != StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), vamAudioLanguage, CaptionMode.FULL, AudioStreamType.NORMAL));
            if (!newShowingSubtitles) 
            {
              newSubsBtnNumber = StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), convertLanguageIfNeeded(newPreferred), CaptionMode.FULL, AudioStreamType.NORMAL);
              newShowingSubtitles = (newSubsBtnNumber != -1) && (newSubsBtnNumber != StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), Language.English, CaptionMode.FULL, AudioStreamType.NORMAL)) && (newSubsBtnNumber != StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), convertLanguageIfNeeded(vamAudioLanguage), CaptionMode.FULL, AudioStreamType.NORMAL));
            } 
          } else 
          {
            newSubsBtnNumber = StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), convertLanguageIfNeeded(newPreferred), CaptionMode.FULL, AudioStreamType.NORMAL);
            newShowingSubtitles = (newSubsBtnNumber != -1) && (newSubsBtnNumber != StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), Language.English, CaptionMode.FULL, AudioStreamType.NORMAL)) && (newSubsBtnNumber != StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), vamAudioLanguage, CaptionMode.FULL, AudioStreamType.NORMAL));
          } 
          // Nothing shown yet: use the narrative subtitle in the vam audio language, shown, or
          // subtitle 1 hidden.
          if (!newShowingSubtitles) 
          {
            newSubsBtnNumber = StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), vamAudioLanguage, CaptionMode.NARRATIVE, AudioStreamType.NORMAL);
            newShowingSubtitles = true;
            if (newSubsBtnNumber == -1) 
            {
              newSubsBtnNumber = 1;
              newShowingSubtitles = false;
            } 
          } 
        } 
      } else 
      {
        // Same carry-over of the current subtitle language as in the commentary branch, but over
        // normal tracks.
        Language altLanguage = convertLanguageIfNeeded(feature.getButton(currentDefaultSubtitleButton).getSource());
        if (!altLanguage.equals(feature.getButton(currentDefaultSubtitleButton).getSource())) 
        {
          int subsIndex = StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), feature.getButton(currentDefaultSubtitleButton).getSource(), CaptionMode.FULL, AudioStreamType.NORMAL);
          if (subsIndex != -1) 
          {
            newSubsBtnNumber = subsIndex;
            newShowingSubtitles = true;
          } else 
          {
            subsIndex = StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), convertLanguageIfNeeded(altLanguage), CaptionMode.FULL, AudioStreamType.NORMAL);
            if (subsIndex != -1)
            {
              newSubsBtnNumber = subsIndex;
              newShowingSubtitles = true; 
            }
          } 
        } else 
        {
          int subsIndex = StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), altLanguage, CaptionMode.FULL, AudioStreamType.NORMAL);
          if (subsIndex != -1) 
          {
            newSubsBtnNumber = subsIndex;
            newShowingSubtitles = true;
          }
        } 
      } 
      // Russian rule for normal tracks: menu English or Russian, no Russian full normal caption on
      // the feature, Russian audio. Unlike the commentary branch, a missing Russian caption keeps
      // the earlier choice when subtitles were narrative, and gives subtitle 1 hidden when they
      // were off.
      if ((((menuLanguage == Language.English) || (menuLanguage == Language.Russian)) && 
           (hasSpecialAudio(feature) == false)) && 
          (audioLanguage == Language.Russian)) 
      {
        if (showingSubtitles && feature.getButton(currentDefaultSubtitleButton).getClipRef().equals(CaptionMode.NARRATIVE))
        {
          int subsIndex = StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), Language.Russian, CaptionMode.FULL, AudioStreamType.NORMAL);
          if (subsIndex != -1) 
          {
            newSubsBtnNumber = subsIndex;
            newShowingSubtitles = true;
          }
        } else if (!showingSubtitles && !hasDefaultAudio(feature))
        {
          newSubsBtnNumber = StreamSelectionUtils.findVideoIndexByMode(gotoVam.getTitle().getSubtitleStreams(), Language.Russian, CaptionMode.FULL, AudioStreamType.NORMAL);
          newShowingSubtitles = newSubsBtnNumber != -1;
          if (newSubsBtnNumber == -1)
            newSubsBtnNumber = 1;
        } 
      } 
    } 
    Logger.log(2, "UIL getStreamsForVam vamAudioStream = " + newAudioBtnNumber);
    Logger.log(2, "UIL getStreamsForVam vamSubtitlesStream = " + newSubsBtnNumber);
    Logger.log(2, "UIL getStreamsForVam vamShowingSubtitles = " + newShowingSubtitles);
    // Audio goes to offset, subtitle to length, showing flag to dirty.
    currentState.setOffset(newAudioBtnNumber);
    currentState.setLength(newSubsBtnNumber);
    currentState.setDirty(newShowingSubtitles);
    return currentState;
  }
  
  /**
   * If the feature still plays targetBtn as its audio and isSelectedStream accepts it, rebuild
   * through createByIndex with the audio saved in the current slot; otherwise just refill from the
   * feature. Example: audio 3 accepted, targetBtn 3 and saved audio 1 gives createByIndex(feature,
   * 1).
   */
  public ScrollState createFallback(PlaybackScene feature, int targetBtn)
  {
    if ((feature.getColumns() == targetBtn) && 
        (StreamSelectionUtils.isSelectedStream(feature, targetBtn)))
    {
      currentState = createByIndex(feature, preCommentaryState[GprRegisters.getRegister505()].getOffset());
    } else 
    {
      currentState = StreamSelectionUtils.fillAudioSettings(feature);
    } 
    return currentState;
  }
  
  /**
   * Allocates one empty ScrollState per slot on the first call only; later calls keep the existing
   * array whatever numChapters is. Register 505 must stay below that size, or the array access
   * throws ArrayIndexOutOfBoundsException.
   */
  public void setIndex(int numChapters)
  {
    Logger.log(2, "setPreCommentaryStates - preCommentaryState = " + preCommentaryState);
    Logger.log(2, "setPreCommentaryStates - numFeatures = " + numChapters);
    if (preCommentaryState == null)
    {
      preCommentaryState = new ScrollState[numChapters];
      for (int i = 0; i < preCommentaryState.length; i++) 
        preCommentaryState[i] = new ScrollState();
    } 
  }
  
  /**
   * Saves the feature's audio, subtitle and showing flag in the current slot with no filtering,
   * unlike storeFeatureStreams. The log labels read getColumns, getRows and isWrapping as audio
   * stream, subtitle stream and showing subtitles.
   */
  public void attachSource(PlaybackScene feature)
  {
    Logger.log(2, "setPreCommentaryStates - preCommentaryState.length = " + preCommentaryState.length);
    Logger.log(2, "setPreCommentaryStates - UniversalReservedGprs.getFeatureVersion() = " + GprRegisters.getRegister505());
    Logger.log(2, "setPreCommentaryStates - feature.getAudioStream() = " + feature.getColumns());
    Logger.log(2, "setPreCommentaryStates - feature.getSubtitlesStream() = " + feature.getRows());
    Logger.log(2, "setPreCommentaryStates - feature.isShowingSubtitles() = " + feature.isWrapping());
    preCommentaryState[GprRegisters.getRegister505()].setOffset(feature.getColumns());
    preCommentaryState[GprRegisters.getRegister505()].setLength(feature.getRows());
    preCommentaryState[GprRegisters.getRegister505()].setDirty(feature.isWrapping());
  }
  
  /**
   * Saves the feature's streams first, on every path; setAudioBtn -1 yields selectDefaultStreams.
   * Otherwise, for buttons up to feature.getButtonCount(), the subtitle is the default for that
   * button's codec over the current duration when the current stream is enabled, else setAudioBtn
   * itself; a -1 lookup also falls back to setAudioBtn. The showing flag is isVAM on every other
   * path. Example: setAudioBtn 2, stream not enabled, isVAM false gives length 2, hidden.
   */
  public ScrollState createWithFlag(PlaybackScene feature, int setAudioBtn, boolean isVAM)
  {
    boolean needCreateDefault = false;
    int videoStreamSelect = setAudioBtn;
    storeFeatureStreams(feature);
    if (setAudioBtn == -1) 
    {
      needCreateDefault = true;
    } else 
    {
      currentState = StreamSelectionUtils.fillAudioSettings(feature);
      if (setAudioBtn <= feature.getButtonCount())
      {
        if (StreamSelectionUtils.isCurrentStreamEnabled(feature))
        {
          videoStreamSelect = StreamSelectionUtils.findDefaultVideoIndex(feature.getTitle().getSubtitleStreams(), StreamSelectionUtils.getCodecAt(feature, setAudioBtn), StreamSelectionUtils.getCurrentStreamDuration(feature));
          if (videoStreamSelect == -1)
            videoStreamSelect = setAudioBtn; 
        } 
        currentState.setLength(videoStreamSelect);
      } 
      currentState.setDirty(isVAM);
    } 
    if (needCreateDefault) 
      currentState = selectDefaultStreams(feature);
    return currentState;
  }
  
  /**
   * Shows subtitle videoStreamSelect when it is positive; 0 or -1 hands over to the English
   * fallback.
   */
  protected void applyStreamIndex(int videoStreamSelect, PlaybackScene feature)
  {
    if (videoStreamSelect > 0)
    {
      currentState.setLength(videoStreamSelect);
      currentState.setDirty(true);
    } else 
    {
      selectFallbackStreams(feature);
    } 
  }
  
  /**
   * English narrative subtitle shown if found; else an English full or hybrid caption, or 1,
   * always hidden. Example: no English narrative and an English full caption at 4 gives length 4
   * with dirty false.
   */
  protected void selectFallbackStreams(PlaybackScene feature)
  {
    int videoStreamSelect;
    if ((videoStreamSelect = StreamSelectionUtils.findVideoIndex(feature, Language.English, AudioStreamType.NORMAL, CaptionMode.NARRATIVE)) > 0)
    {
      currentState.setLength(videoStreamSelect);
      currentState.setDirty(true);
    } else 
    {
      videoStreamSelect = StreamSelectionUtils.findVideoIndexWithAlt(feature, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL, CaptionMode.HYBRID);
      currentState.setLength(videoStreamSelect > 0 ? videoStreamSelect : 1);
      currentState.setDirty(false);
    } 
  }
  
  /**
   * Writes into the current slot only the parts that pass filters: audio unless hasClassB accepts
   * it, and subtitle plus showing flag only while subtitles show and the subtitle is neither class
   * B nor class C by the two checks. Parts that fail keep the values saved earlier, so a later
   * restore returns to the last accepted ones.
   */
  private void storeFeatureStreams(PlaybackScene feature)
  {
    int currentDefaultAudioButton = feature.getColumns();
    int currentDefaultSubtitleButton = feature.getRows();
    boolean showingSubtitles = feature.isWrapping();
    if (!StreamSelectionUtils.hasClassB(feature, currentDefaultAudioButton)) 
      preCommentaryState[GprRegisters.getRegister505()].setOffset(feature.getColumns());
    if ((!StreamSelectionUtils.isSubStreamOfClassB(feature, currentDefaultSubtitleButton)) && (!StreamSelectionUtils.isSubStreamOfClassC(feature, currentDefaultSubtitleButton)) && showingSubtitles)
    {
      preCommentaryState[GprRegisters.getRegister505()].setLength(feature.getRows());
      // The flag written here is the one the guard just required to be true.
      preCommentaryState[GprRegisters.getRegister505()].setDirty(feature.isWrapping());
    } 
  }
  
  /**
   * Maps UkEnglish and UsEnglish to English, Flemish to Dutch, Slovak to Czech and Austrian to
   * German, returning any other language unchanged. No result is itself mapped again, so applying
   * it twice gives the same language; a null argument throws NullPointerException at the first
   * equals.
   */
  private Language convertLanguageIfNeeded(Language language)
  {
    Logger.log(2, "INTL Logic - convertLanguageIfNeeded - language = " + language);
    if ((language.equals(Language.UkEnglish)) || (language.equals(Language.UsEnglish)))
    {
      language = Language.English;
      Logger.log(2, "INTL Logic - convertLanguageIfNeeded - new language = " + language);
    } else if (language.equals(Language.Flemish)) 
    {
      language = Language.Dutch;
      Logger.log(2, "INTL Logic - convertLanguageIfNeeded - new language = " + language);
    } else if (language.equals(Language.Slovak)) 
    {
      language = Language.Czech;
      Logger.log(2, "INTL Logic - convertLanguageIfNeeded - new language = " + language);
    } else if (language.equals(Language.Austrian)) 
    {
      language = Language.German;
      Logger.log(2, "INTL Logic - convertLanguageIfNeeded - new language = " + language);
    } else 
    {
      Logger.log(2, "INTL Logic - convertLanguageIfNeeded - new language = " + language);
    } 
    return language;
  }
  
  /**
   * True when the feature, not the vam, has a Russian full normal caption; only the non-commentary
   * Russian rule checks it.
   */
  private boolean hasSpecialAudio(PlaybackScene feature)
  {
    return StreamSelectionUtils.findVideoIndexByMode(feature.getTitle().getSubtitleStreams(), Language.Russian, CaptionMode.FULL, AudioStreamType.NORMAL) != -1;
  }
  
  /**
   * True when the feature has a Russian narrative normal subtitle; both Russian rules need it
   * absent before switching from no subtitles.
   */
  private boolean hasDefaultAudio(PlaybackScene feature)
  {
    return StreamSelectionUtils.findVideoIndexByMode(feature.getTitle().getSubtitleStreams(), Language.Russian, CaptionMode.NARRATIVE, AudioStreamType.NORMAL) != -1;
  }
}
