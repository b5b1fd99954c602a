/*
 * Static helpers that pick audio and subtitle streams of a scene's title and read the scene's
 * current selection. The find methods scan CodedStream or ClipReference arrays in order and return
 * the id of the first entry whose fields all match, or -1. The fallback methods chain these
 * searches from most to least specific. Two static fields hold shared state: audioSettings, a
 * single ScrollState reused by every caller, and settings. settings must be set through
 * setSettings before the codec and index getters run; until then it is null and those getters
 * throw NullPointerException.
 */
package unnamed;

import org.bluray.ti.CodingType;

public class StreamSelectionUtils
{
    
    /**
     * fillAudioSettings mutates and returns this same object rather than a new one, so every
     * reference handed out earlier sees later changes.
     */
    private static ScrollState audioSettings = new ScrollState();
    private static UniversalController settings;
    
    public static ScrollState createAudioSettings(PlaybackScene scene)
    {
        // The values copied in by fillAudioSettings are then overwritten, so the returned state
        // always has offset 1, length 1 and dirty false.
        audioSettings = fillAudioSettings(scene);
        audioSettings.setOffset(1);
        audioSettings.setLength(1);
        audioSettings.setDirty(false);
        return audioSettings;
    }
    
    /**
     * Returns the id of the first audio stream of the title whose source equals codec and whose
     * kind equals classType. It returns -1 when none matches or the title has no audio streams.
     */
    public static int findAudioIndex(PlaybackScene scene, final Language codec, final AudioStreamType classType)
    {
        CodedStream[] clips = scene.getTitle().getAudioStreams();
        int newAudio = -1;
        
        int x = clips.length;
        for (int i = 0; i < x; i++)
        {
            CodedStream clip = clips[i];
            if (clip.getSource().equals(codec) && clip.getKind().equals(classType))
            {
                newAudio = clip.getId();
                break;
            }
        }
        return newAudio;
    }
    
    public static ScrollState fillAudioSettings(PlaybackScene scene)
    {
        // Offset takes the scene's column index, dirty mirrors its wrapping flag, and length takes
        // its row index.
        audioSettings.setOffset(scene.getColumns());
        audioSettings.setDirty(scene.isWrapping());
        audioSettings.setLength(scene.getRows());
        return audioSettings;
    }
    
    /**
     * Returns the index of the first clip of the title that matches the given codec, class and mode,
     * or -1 if there is none.
     */
    public static int findVideoIndex(PlaybackScene scene, final Language codec, final AudioStreamType classType, final CaptionMode mode)
    {
        return findVideoIndexWithAlt(scene, codec, classType, mode, null);
    }
    
    /**
     * Scans the title's subtitle streams for the first one whose source and kind match and whose
     * clip reference equals mode or altMode. It returns that clip's id, or -1.
     */
    public static int findVideoIndexWithAlt(PlaybackScene scene, final Language codec, final AudioStreamType classType, final CaptionMode mode, final CaptionMode altMode)
    {
        ClipReference[] clips = scene.getTitle().getSubtitleStreams();
        int newVideo = -1;
        
        int x = clips.length;
        for (int i = 0; i < x; i++)
        {
            ClipReference clip = clips[i];
            if (clip.getSource().equals(codec) && clip.getKind().equals(classType))
            {
                // The alternative mode is only checked when one is given
                if (clip.getClipRef().equals(mode) || (altMode != null && clip.getClipRef().equals(altMode)))
                {
                    newVideo = clip.getId();
                    break;
                }
            }
        }
        return newVideo;
    }
    
    
    public static Language getCurrentCodec(PlaybackScene scene)
    {
        // The current codec comes from the chapter at the scene's column index. getNextCodec and
        // the other button readers below use the row index instead.
        return scene.getChapter(scene.getColumns()).getSource();
    }
    
    public static Language getNextCodec(PlaybackScene scene)
    {
        return scene.getButton(scene.getRows()).getSource();
    }
    
    /**
     * Reads the source of the button at an explicit position instead of at the scene's row index.
     */
    public static Language getCodecAt(PlaybackScene scene, int position)
    {
        return scene.getButton(position).getSource();
    }
    
    
    public static AudioStreamType getCurrentClassType(PlaybackScene scene)
    {
        return scene.getButton(scene.getRows()).getKind();
    }
    
    public static CaptionMode getCurrentMode(PlaybackScene scene)
    {
        return scene.getButton(scene.getRows()).getClipRef();
    }
    
    //Checks whether the stream at the given index is of the commentary kind
    public static boolean isSelectedStream(PlaybackScene scene, int id)
    {
        // A null scene, an id of 0 or less, or a null chapter all give false without testing the
        // kind.
        if (scene != null && id > 0)
        {
            TrackInfo stream = scene.getChapter(id);
            if (stream != null)
            {
                return stream.getKind().equals(AudioStreamType.COMMENTARY);
            }
        }
        
        return false;
    }
    
    public static boolean isNotActive(PlaybackScene scene)
    {
        return !scene.isWrapping();
    }
    
    public static boolean isMainStreamActive(PlaybackScene scene)
    {
        // Relies on the short-circuit &&, so getCurrentMode is only evaluated while the scene is
        // wrapping.
        return (scene.isWrapping() && getCurrentMode(scene).equals(CaptionMode.NARRATIVE));
    }
    
    public static boolean isCurrentStreamEnabled(PlaybackScene scene)
    {
        // Applies the same commentary test as isSelectedStream, but to the column index and
        // without its null and range checks.
        return hasClassB(scene, scene.getColumns());
    }
    
    public static boolean isStreamEnabled(PlaybackScene scene, int streamId)
    {
        return hasClassB(scene, streamId);
    }
    
    public static boolean hasClassB(PlaybackScene scene, int index)
    {
        return scene.getChapter(index).getKind().equals(AudioStreamType.COMMENTARY);
        
    }
    
    
    public static boolean isSubStreamEnabled(PlaybackScene scene)
    {
        // True only while the scene is wrapping and the button at the row index is of commentary
        // kind.
        return (scene.isWrapping() && isSubStreamOfClassB(scene, scene.getRows()));
    }
    
    public static boolean isSubStreamOfClassB(PlaybackScene scene, int index)
    {
        return scene.getButton(index).getKind().equals(AudioStreamType.COMMENTARY);
        
    }
    
    public static boolean isSubStreamOfClassC(PlaybackScene scene, int index)
    {
        // Same test as isSubStreamOfClassB, but for the PIP kind.
        return scene.getButton(index).getKind().equals(AudioStreamType.PIP);
        
    }
    
    public static Language getStreamCodec(PlaybackScene scene, int index)
    {
        return scene.getChapter(index).getSource();
    }
    
    /**
     * Requires the given source, a FULL clip reference, NORMAL kind and a group index equal to
     * playListId. For example, with matching English clips in groups 1 and 2 and playListId 2, the
     * id of the second clip is returned.
     */
    public static int findDefaultVideoIndex(ClipReference[] clips, Language codec, int playListId)
    {
        int i, x = clips.length;
        for (i = 0; i < x; i++)
        {
            ClipReference clip = clips[i];
            if (clip.getSource().equals(codec))
                if (clip.getClipRef().equals(CaptionMode.FULL))
                    if (clip.getKind().equals(AudioStreamType.NORMAL))
                        if (clip.getGroupIndex() == playListId)
                            return clip.getId();
        }
        return -1;
    }
    
    public static int getStreamDuration(PlaybackScene scene, int playlistId)
    {
        
        // The result is the group index of the chapter at playlistId.
        return scene.getChapter(playlistId).getGroupIndex();
        
    }
    
    public static int getCurrentStreamDuration(PlaybackScene scene)
    {
        return getStreamDuration(scene, scene.getColumns());
    }
    
    //Finds clip exactly matching playlist ID
    public static int findVideoIndexExact(ClipReference[] clips, Language codec, CaptionMode clipName, AudioStreamType classType, int playListId)
    {
        int i, x = clips.length;
        for (i = 0; i < x; i++)
        {
            ClipReference clip = clips[i];
            // All four tests must pass for the same clip. The first such clip in array order wins,
            // so later duplicates are never returned.
            if (clip.getSource().equals(codec))
                if (clip.getClipRef().equals(clipName))
                    if (clip.getKind().equals(classType))
                        if (clip.getGroupIndex() == playListId)
                            return clip.getId();
        }
        return -1;
    }
    
    //Find any clip matching codec, mode and class type
    public static int findVideoIndexByMode(ClipReference[] clips, Language codec, CaptionMode clipName, AudioStreamType classType)
    {
        int i, x = clips.length;
        for (i = 0; i < x; i++)
        {
            ClipReference clip = clips[i];
            // Ignores the group index, so a clip from any playlist can match.
            if (clip.getSource().equals(codec))
                if (clip.getClipRef().equals(clipName))
                    if (clip.getKind().equals(classType))
                        return clip.getId();
        }
        return -1;
    }
    
    /**
     * Tries each search in turn until one succeeds. The first requires an exact match with the
     * group index equal to commentaryNumber. The next is an exact match without the group index,
     * then codec and class, then codec with NORMAL class, then English with NORMAL class. The last
     * resort is the fixed id 1. For example, a French AC3 commentary request where the title only
     * has French NORMAL streams falls through to the fourth search and returns that stream's id.
     */
    public static int findAudioIndexForComm(CodedStream[] clips, final Language codec, final AudioStreamType classType,
                                                   final CodingType codingType, final int commentaryNumber)
    {
        int newAudio = -1;
        
        newAudio = findAudioIndexExactComm(clips, codec, classType, codingType, commentaryNumber);
        
        Logger.log(2, "findAudioBadedOnSettingsWitCommNumber - newAudio = " + newAudio);
        
        if (newAudio == -1)
        {
            newAudio = findAudioIndexExact(clips, codec, classType, codingType);
            if (newAudio == -1)
            {
                newAudio = findAudioIndexByCodec(clips, codec, classType);
                if (newAudio == -1)
                {
                    newAudio = findAudioIndexByCodec(clips, codec, AudioStreamType.NORMAL);
                    if (newAudio == -1)
                    {
                        newAudio = findAudioIndexByCodec(clips, Language.English, AudioStreamType.NORMAL);
                        if (newAudio == -1)
                        {
                            // The fallback 1 is returned without checking that any stream has that
                            // id, so this method never returns -1.
                            newAudio = 1;
                        }
                    }
                }
            }
        }
        return newAudio;
    }
    
    /**
     * Determines the index of the audio stream that matches the given settings.
     * <p/>
     * If no exact match can be found, less specific matches are tried in turn.
     * If none of them is found, 1 is returned.
     */
    public static int findAudioIndexByCoding(CodedStream[] clips, final Language codec, final AudioStreamType classType, final CodingType codingType)
    {
        int newAudio = -1;
        
        // Runs the same chain as findAudioIndexForComm without its first, group-index search. It
        // also ends with the fixed id 1.
        newAudio = findAudioIndexExact(clips, codec, classType, codingType);
        
        Logger.log(2, "findAudioBadedOnSettings - newAudio = " + newAudio);
        
        if (newAudio == -1)
        {
            newAudio = findAudioIndexByCodec(clips, codec, classType);
            if (newAudio == -1)
            {
                newAudio = findAudioIndexByCodec(clips, codec, AudioStreamType.NORMAL);
                if (newAudio == -1)
                {
                    newAudio = findAudioIndexByCodec(clips, Language.English, AudioStreamType.NORMAL);
                    if (newAudio == -1)
                    {
                        newAudio = 1;
                    }
                }
            }
        }
        return newAudio;
    }
    
    
    public static int findVideoIndexFallback(ClipReference[] clips, Language codec, CaptionMode clipName, AudioStreamType classType)
    {
        return findVideoIndexByMode(clips, codec, clipName, classType);
    }
    
    /* ============================================================================
     * This will return the best video it can find in the following priorities:
     *
     * 0) Given exact Codec, Mode, Class, and Playlist Id
     * 1) Given Codec, Mode, Class matching any playlist Id
     * 2) Given Codec, Mode and the normal class matching any playlist Id
     *
     * If nothing can be found, will return -1
     * ============================================================================
     */
    public static int findVideoIndexWithFallback(ClipReference[] clips, Language codec, CaptionMode clipName, AudioStreamType classType, int playListId)
    {
        
        int newVideo = -1;
        
        newVideo = findVideoIndexExact(clips, codec, clipName, classType, playListId);
        // Unlike the audio chains, there is no final default here. When all three searches fail,
        // the result stays -1.
        if (newVideo == -1)
        {
            newVideo = findVideoIndexFallback(clips, codec, clipName, classType);
            if (newVideo == -1)
                newVideo = findVideoIndexFallback(clips, codec, clipName, AudioStreamType.NORMAL);
        }
        return newVideo;
    }
    
    //Find Class Type in list of CodedStreams
    public static int findAudioIndexByClass(CodedStream[] clips, final AudioStreamType classType)
    {
        int x = clips.length;
        for (int i = 0; i < x; i++)
        {
            TrackInfo clip = clips[i];
            // Matches on kind only, so the first stream of that class in any language is returned.
            if (clip.getKind().equals(classType))
            {
                return clip.getId();
            }
        }
        return -1;
    }
    
    //Find codec and Class Type in list of CodedStreams
    public static int findAudioIndexByCodec(CodedStream[] clips, final Language codec, final AudioStreamType classType)
    {
        int x = clips.length;
        for (int i = 0; i < x; i++)
        {
            TrackInfo clip = clips[i];
            if (clip.getSource().equals(codec) && clip.getKind().equals(classType))
            {
                return clip.getId();
            }
        }
        return -1;
    }
    
    //Find exact codec classtype, codingType in list of CodedStreams
    public static int findAudioIndexExact(CodedStream[] clips, final Language codec, final AudioStreamType classType, final CodingType codingType)
    {
        
        int i, x = clips.length;
        for (i = 0; i < x; i++)
        {
            CodedStream clip = clips[i];
            // The coding type test is the only thing that separates this search from
            // findAudioIndexByCodec.
            if (clip.getSource().equals(codec))
                if (clip.getKind().equals(classType))
                    if (clip.getCodingType().equals(codingType))
                        return clip.getId();
        }
        return -1;
    }
    
    //Find exact codec classtype, codingType, and carried Commentary Number in list of CodedStreams
    public static int findAudioIndexExactComm(CodedStream[] clips, final Language codec, final AudioStreamType classType,
                                                     final CodingType codingType, final int commentaryNumber)
    {
        
        int i, x = clips.length;
        for (i = 0; i < x; i++)
        {
            CodedStream clip = clips[i];
            if (clip.getSource().equals(codec))
            {
                if (clip.getKind().equals(classType))
                {
                    if (clip.getCodingType().equals(codingType))
                    {
                        // commentaryNumber is compared with the stream's group index.
                        if (clip.getGroupIndex() == commentaryNumber)
                        {
                            return clip.getId();
                        }
                        
                    }
                }
            }
        }
        return -1;
    }
    
    public static Language getDefaultCodec()
    {
        // Returns the controller's secondary language. getPreferredCodec returns its preferred
        // language.
        return settings.getSecondaryLanguage();
    }
    
    public static Language getPreferredCodec()
    {
        return settings.getPreferredLanguage();
    }
    
    public static int getDefaultIndex()
    {
        // Returns the controller's status value.
        return settings.getStatus();
    }
    
    public static void setSettings(UniversalController s)
    {
        // Replaces the controller used by every later call to the three getters above, for all
        // callers.
        settings = s;
    }
}
