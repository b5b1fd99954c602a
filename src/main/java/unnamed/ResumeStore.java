/*
 * Keeps one properties file per disc under the persistent root and copies its values into
 * PlayerState. The constructor fixes the file path from the disc id, app name and organization id.
 * Every method then reads and writes that file through the shared props object, whose load merges
 * into what it already holds. syncState builds every key from the live disc, menu view and
 * GprRegisters when no file exists, and otherwise reads the stored keys; both ways it applies them
 * to PlayerState and saves. updateState always rebuilds the keys from live state, and isAllClear
 * reports whether the stored keys hold their default values.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.tv.xlet.XletContext;

import org.bluray.ti.CodingType;

/**
 * Stores the resume state of a disc in the persistent file system.
 */
public class ResumeStore {

   /**
    * Resolved once in the constructor; every load and save in this class targets this path.
    */
   private File file;
   /**
    * Read only by resolveFile, for the dvb.org.id property that names the directory.
    */
   private XletContext context;
   /**
    * Source of the live values; the state-building code also casts it to ExtendedPlayer, so the
    * object passed must be one, or the cast throws ClassCastException.
    */
   private UniversalMenuXlet disc;

    /**
     * Shared by every method and never cleared: a load adds to it, so a key read earlier stays in
     * memory until a put replaces it.
     */
    Properties props = new Properties();
    /**
     * Creates a ResumeStore for the specified DiscInfo and XletContext.
     *
     * @param disc the disc whose state is stored
     * @param context the XletContext to use for determining file system root
     */
   public ResumeStore(UniversalMenuXlet disc, XletContext context)
   {
       // Both fields must be set before resolveFile runs, because it reads the disc id, app name
       // and context.
       this.context = context;

       this.disc = disc;

       // Determine location as a File
       file = resolveFile();
       // The parent is the organization-id directory under the persistent root, created here if
       // absent; if that fails, the later FileOutputStream throws an IOException.
       file.getParentFile().mkdirs();

   }

   public void syncState() {

       // First-run branch: nothing is stored yet, so every key is taken from live state before
       // anything is written.
       if (!fileExists()) {
           try {
               DataOutputStream out  = null;

               try {
                   DebugLog.log(2, "load does not exist" + "- discName = " + disc.getDiscId() + " " + disc.getAppName());
                   // The stored name joins id and app name with a space, while the file name built
                   // in resolveFile joins them without one.
                   props.put("discName", disc.getDiscId() + " " + disc.getAppName());
                   props.put("featureVersion", Integer.toString(((ExtendedPlayer)disc).getDuration()));
                   // Booleans are stored as "1" or "0", and are read back by parsing to an int and
                   // comparing with 1.
                   props.put("isEpisodic", Integer.toString((disc.isPrerollSupported())?1:0));
                   props.put("isPlayAll", Integer.toString((GprRegisters.getFlag140())?1:0));
                   if (disc.isPrerollSupported()) {
                       String temp = "";
                       // Each feature's getColumns value is followed by a dot, so columns 2, 0 and
                       // 1 give "2.0.1."; without preroll support the value is "0".
                       for (int i = 0; i < UniversalMenuXlet.getFeatureCount(); i++) {
                           temp = temp + disc.getMenuScreen().playlists[i].getColumns() + ".";
                       }
                       props.put("episodeAudios", temp);
                   } else {
                       props.put("episodeAudios", "0");
                   }
                   props.put("featureResumeTime", Long.toString(disc.getMenuScreen().getView().getTimestamp()));
                   // The audio stream is picked by the view's getColumns index, and the subtitle
                   // clip below by its getRows index.
                   CodedStream tmpAudioS = disc.getMenuScreen().getView().getChapter(disc.getMenuScreen().getView().getColumns());
                   // Languages are stored as indexes from getLanguageIndex and turned back with
                   // getLanguageAt when applied, so a stored number only has meaning against the
                   // disc's own language list.
                   props.put("featureAudioLang", Integer.toString(disc.getLanguageIndex(tmpAudioS.getSource())));
                   props.put("featureAudioUse", tmpAudioS.getKind().toString());
                   // Stored through codingName, so any coding type it does not list is saved as
                   // DOLBY_AC3_AUDIO.
                   props.put("featureAudioCodec", codingName(tmpAudioS.getCodingType().toString()));
                   props.put("featureAudioCommNumber", Integer.toString(tmpAudioS.getGroupIndex()));
                   ClipReference tmpClipR = disc.getMenuScreen().getView().getButton(disc.getMenuScreen().getView().getRows());
                   props.put("featureSubsLang", Integer.toString(disc.getLanguageIndex(tmpClipR.getSource())));
                   props.put("featureSubsType", tmpClipR.getClipRef().toString());
                   props.put("featureSubsUse", tmpClipR.getKind().toString());
                   props.put("featureSubsCommNumber", Integer.toString(tmpClipR.getGroupIndex()));
                   props.put("featureSubsShowing", Integer.toString((disc.getMenuScreen().getView().isWrapping())?1:0));
                   props.put("uControl", Integer.toString((disc.isPlayAllEnabled())?1:0));
                   props.put("uControlFeature", Integer.toString(disc.getActiveUControlStream()));
                   props.put("pipVolume", Integer.toString(disc.getVolumeLevel()));
                   props.put("ticker", Integer.toString((disc.isFastForwardEnabled())?1:0));
                   props.put("buttonSounds", Integer.toString((GprRegisters.getFlag200())?1:0));
                   props.put("menuLanguage", Integer.toString(GprRegisters.getRegister119()));
                   // audioSelected and subSelected come from isBit127 and isBit126 on the same
                   // getDuration value that is stored under featureVersion.
                   props.put("audioSelected", Integer.toString(GprRegisters.isBit127(((ExtendedPlayer)disc).getDuration())?1:0));
                   props.put("subSelected", Integer.toString(GprRegisters.isBit126(((ExtendedPlayer)disc).getDuration())?1:0));
                   props.put("dddMode", Integer.toString(GprRegisters.getFlag144()?1:0));


                   // The file is opened only after every put has succeeded, so a getter that
                   // throws leaves no file, and the next call takes this branch again.
                   out = new DataOutputStream(new FileOutputStream(file));
                    props.save(out, "");

                   // PlayerState is fed from props rather than from the live getters, so it gets
                   // the same strings that were saved, including the mapped codec name.
                   PlayerState.setTitle(props.getProperty("discName"));
                   // A parse failure here comes after the save, so the file keeps every key even
                   // if PlayerState is only partly updated.
                   PlayerState.setAngle(Integer.parseInt(props.getProperty("featureVersion")));
                   PlayerState.setSubtitlesEnabled(Integer.parseInt(props.getProperty("isEpisodic"))==1);
                   PlayerState.setAudioEnabled(Integer.parseInt(props.getProperty("isPlayAll")) == 1);
                   PlayerState.setLanguage(props.getProperty("episodeAudios"));
                   PlayerState.setTimestamp(Long.parseLong(props.getProperty("featureResumeTime")));
                   PlayerState.setPlaylist(disc.getLanguageAt(Integer.parseInt(props.getProperty("featureAudioLang"))));
                   PlayerState.setVideoResolution(props.getProperty("featureAudioUse"));
                   PlayerState.setAudioCodingType(props.getProperty("featureAudioCodec"));
                   PlayerState.setChapter(Integer.parseInt(props.getProperty("featureAudioCommNumber")));
                   PlayerState.setNextPlaylist(disc.getLanguageAt(Integer.parseInt(props.getProperty("featureSubsLang"))));
                   PlayerState.setSecondaryResolution(props.getProperty("featureSubsUse"));
                   PlayerState.setAspectRatio(props.getProperty("featureSubsType"));
                   PlayerState.setSubtitleStream(Integer.parseInt(props.getProperty("featureSubsCommNumber")));
                   PlayerState.setForcedSubtitles(Integer.parseInt(props.getProperty("featureSubsShowing")) == 1);
                   PlayerState.setMenuOpen(Integer.parseInt(props.getProperty("uControl")) == 1);
                   PlayerState.setSpeed(Integer.parseInt(props.getProperty("uControlFeature")));
                   PlayerState.setVolume(Integer.parseInt(props.getProperty("pipVolume")));
                   PlayerState.setLooping(Integer.parseInt(props.getProperty("ticker")) == 1);
                   PlayerState.setFullscreen(Integer.parseInt(props.getProperty("buttonSounds")) == 1);
                   PlayerState.setBitrate(Integer.parseInt(props.getProperty("menuLanguage")));
                   PlayerState.setShuffle(Integer.parseInt(props.getProperty("audioSelected")) == 1);
                   PlayerState.setPaused(Integer.parseInt(props.getProperty("subSelected")) == 1);
                   PlayerState.setMuted(Integer.parseInt(props.getProperty("dddMode")) == 1);
               }
               finally {
                   // Closed once opened, even when a parse throws; the exception then reaches the
                   // outer catch.
                   if (out != null) {
                       out.close();
                   }
               }
           }
           catch (Exception e) {
               // Any exception, checked or runtime, is printed and swallowed, so callers cannot
               // tell whether the file or PlayerState was updated.
               e.printStackTrace();
           }
       } else {
           // Stored values take precedence here; the only live lookups are getLanguageAt calls,
           // which map the stored indexes back to languages.
           try {
               // A failed load is printed and the method goes on with whatever props holds; a key
               // that is still missing gives null to parseInt, whose NumberFormatException is
               // caught below before the file is reopened.
               loadProps();
           } catch (IOException e) {
               e.printStackTrace();
           }

           try {
               // Opened only just before the save below, because FileOutputStream truncates the file.
               DataOutputStream out  = null;

               try {
                   DebugLog.log(2, "load does exist" + "- discName = " + props.getProperty("discName"));
                   // Same key-to-PlayerState mapping as the first-run branch, applied to the
                   // loaded values.
                   PlayerState.setTitle(props.getProperty("discName"));
                   PlayerState.setAngle(Integer.parseInt(props.getProperty("featureVersion")));
                   PlayerState.setSubtitlesEnabled(Integer.parseInt(props.getProperty("isEpisodic"))==1);
                   PlayerState.setAudioEnabled(Integer.parseInt(props.getProperty("isPlayAll")) == 1);
                   PlayerState.setLanguage(props.getProperty("episodeAudios"));
                   PlayerState.setTimestamp(Long.parseLong(props.getProperty("featureResumeTime")));
                   PlayerState.setPlaylist(disc.getLanguageAt(Integer.parseInt(props.getProperty("featureAudioLang"))));
                   PlayerState.setVideoResolution(props.getProperty("featureAudioUse"));
                   PlayerState.setAudioCodingType(props.getProperty("featureAudioCodec"));
                   PlayerState.setChapter(Integer.parseInt(props.getProperty("featureAudioCommNumber")));
                   PlayerState.setNextPlaylist(disc.getLanguageAt(Integer.parseInt(props.getProperty("featureSubsLang"))));
                   PlayerState.setSecondaryResolution(props.getProperty("featureSubsUse"));
                   PlayerState.setAspectRatio(props.getProperty("featureSubsType"));
                   PlayerState.setSubtitleStream(Integer.parseInt(props.getProperty("featureSubsCommNumber")));
                   PlayerState.setForcedSubtitles(Integer.parseInt(props.getProperty("featureSubsShowing")) == 1);
                   PlayerState.setMenuOpen(Integer.parseInt(props.getProperty("uControl")) == 1);
                   PlayerState.setSpeed(Integer.parseInt(props.getProperty("uControlFeature")));
                   PlayerState.setVolume(Integer.parseInt(props.getProperty("pipVolume")));
                   PlayerState.setLooping(Integer.parseInt(props.getProperty("ticker")) == 1);
                   PlayerState.setFullscreen(Integer.parseInt(props.getProperty("buttonSounds")) == 1);
                   PlayerState.setBitrate(Integer.parseInt(props.getProperty("menuLanguage")));
                   PlayerState.setShuffle(Integer.parseInt(props.getProperty("audioSelected")) == 1);
                   PlayerState.setPaused(Integer.parseInt(props.getProperty("subSelected")) == 1);
                   PlayerState.setMuted(Integer.parseInt(props.getProperty("dddMode")) == 1);

                   // Writes back the values just loaded, reached only after every PlayerState call
                   // has succeeded.
                   out = new DataOutputStream(new FileOutputStream(file));
                   props.save(out, "");
               }
               finally {
                   if (out != null) {
                       out.close();
                   }
               }
           }
           catch (Exception e) {
               // Any failure, including a NumberFormatException from a stored value, is printed
               // and swallowed.
               e.printStackTrace();
           }

       }

   }

    /**
     * True only when the file loads, saves again, and every checked key is absent or holds its
     * default value; a missing file throws FileNotFoundException at the load, so the result is
     * then false.
     */
    public boolean isAllClear() {
        boolean allClear = false;
        try {
            loadProps();
            // Opened only after the load, because FileOutputStream truncates the file; the loaded
            // values are written back at once, so the check leaves the stored state in place.
            DataOutputStream out  = new DataOutputStream(new FileOutputStream(file));

            try {
                props.save(out, "");
                // Set true only after the save succeeds; each later step can only turn it false.
                allClear = true;
                DebugLog.log(2, "RDIO - isAllClear - initial = " + allClear);
                // Because && short-circuits, once one key fails, the later keys are neither
                // fetched nor parsed, so a malformed value after that point throws nothing.
                allClear = allClear && ((props.getProperty("discName") == null) || (props.getProperty("discName").equals("")));
                DebugLog.log(2, "RDIO - isAllClear - discName = " + allClear);
                // A non-numeric stored value throws NumberFormatException, which is not an
                // IOException, so it passes the catch below and reaches the caller after out is
                // closed.
                allClear = allClear && ((props.getProperty("featureVersion") == null) || (Integer.parseInt(props.getProperty("featureVersion"))==0));
                DebugLog.log(2, "RDIO - isAllClear - featureVersion = " + allClear);
                allClear = allClear && (props.getProperty("isEpisodic") == null || (Integer.parseInt(props.getProperty("isEpisodic"))==0));
                DebugLog.log(2, "RDIO - isAllClear - isEpisodic = " + allClear);
                allClear = allClear && (props.getProperty("isPlayAll") == null || (Integer.parseInt(props.getProperty("isPlayAll")) == 0));
                DebugLog.log(2, "RDIO - isAllClear - isPlayAll = " + allClear);
                // episodeAudios counts as clear only as the exact string "0", the value stored
                // when preroll is not supported.
                allClear = allClear && ((props.getProperty("episodeAudios") == null || props.getProperty("episodeAudios").equals("0")));
                DebugLog.log(2, "RDIO - isAllClear - episodeAudios = " + allClear);
                // A resume time of -1 counts as clear, unlike the zero defaults of most numeric
                // keys.
                allClear = allClear && (props.getProperty("featureResumeTime") == null || (Long.parseLong(props.getProperty("featureResumeTime")) == -1));
                DebugLog.log(2, "RDIO - isAllClear - featureResumeTime = " + allClear);
                allClear = allClear && (props.getProperty("featureAudioLang") == null || (Integer.parseInt(props.getProperty("featureAudioLang")) == 0));
                DebugLog.log(2, "RDIO - isAllClear - featureAudioLang = " + allClear);
                // Text keys are compared with fixed strings: Normal for the audio and subtitle
                // use, DOLBY_AC3_AUDIO for the codec and Full for the subtitle type.
                allClear = allClear && (props.getProperty("featureAudioUse") == null || (props.getProperty("featureAudioUse").equals("Normal")));
                DebugLog.log(2, "RDIO - isAllClear - featureAudioUse = " + allClear);
                allClear = allClear && (props.getProperty("featureAudioCodec") == null || (props.getProperty("featureAudioCodec").equals("DOLBY_AC3_AUDIO")));
                DebugLog.log(2, "RDIO - isAllClear - featureAudioCodec = " + allClear);
                allClear = allClear && (props.getProperty("featureAudioCommNumber") == null || (Integer.parseInt(props.getProperty("featureAudioCommNumber")) == 0));
                DebugLog.log(2, "RDIO - isAllClear - featureAudioCommNumber = " + allClear);
                allClear = allClear && (props.getProperty("featureSubsLang") == null || (Integer.parseInt(props.getProperty("featureSubsLang")) == 0));
                DebugLog.log(2, "RDIO - isAllClear - featureSubsLang = " + allClear);
                allClear = allClear && (props.getProperty("featureSubsType") == null || (props.getProperty("featureSubsType").equals("Full")));
                DebugLog.log(2, "RDIO - isAllClear - featureSubsType = " + allClear);
                allClear = allClear && (props.getProperty("featureSubsUse") == null || (props.getProperty("featureSubsUse").equals("Normal")));
                DebugLog.log(2, "RDIO - isAllClear - featureSubsUse = " + allClear);
                allClear = allClear && (props.getProperty("featureSubsCommNumber") == null || (Integer.parseInt(props.getProperty("featureSubsCommNumber")) == 0));
                DebugLog.log(2, "RDIO - isAllClear - featureSubsCommNumber = " + allClear);
                allClear = allClear && (props.getProperty("featureSubsShowing") == null || (Integer.parseInt(props.getProperty("featureSubsShowing")) == 0));
                DebugLog.log(2, "RDIO - isAllClear - featureSubsShowing = " + allClear);
                allClear = allClear && (props.getProperty("uControl") == null || (Integer.parseInt(props.getProperty("uControl")) == 0));
                DebugLog.log(2, "RDIO - isAllClear - uControl = " + allClear);
                // uControlFeature is clear at -1, and pipVolume and buttonSounds are clear at 1,
                // not 0.
                allClear = allClear && (props.getProperty("uControlFeature") == null || (Integer.parseInt(props.getProperty("uControlFeature")) == -1));
                DebugLog.log(2, "RDIO - isAllClear - uControlFeature = " + allClear);
                allClear = allClear && (props.getProperty("pipVolume") == null || (Integer.parseInt(props.getProperty("pipVolume")) == 1));
                DebugLog.log(2, "RDIO - isAllClear - pipVolume = " + allClear);
                allClear = allClear && (props.getProperty("ticker") == null || (Integer.parseInt(props.getProperty("ticker")) == 0));
                DebugLog.log(2, "RDIO - isAllClear - ticker = " + allClear);
                allClear = allClear && (props.getProperty("buttonSounds") == null || (Integer.parseInt(props.getProperty("buttonSounds")) == 1));
                DebugLog.log(2, "RDIO - isAllClear - buttonSounds = " + allClear);
                // menuLanguage is not among the checked keys, so any stored value of it passes.
                allClear = allClear && (props.getProperty("audioSelected") == null || (Integer.parseInt(props.getProperty("audioSelected")) == 0));
                DebugLog.log(2, "RDIO - isAllClear - audioSelected = " + allClear);
                allClear = allClear && (props.getProperty("subSelected") == null || (Integer.parseInt(props.getProperty("subSelected")) == 0));
                DebugLog.log(2, "RDIO - isAllClear - subSelected = " + allClear);
                allClear = allClear && (props.getProperty("dddMode") == null || (Integer.parseInt(props.getProperty("dddMode")) == 0));
                DebugLog.log(2, "RDIO - isAllClear - dddMode = " + allClear);
            }
            finally {
                // Runs even when a parse above throws, so the rewritten file is always closed.
                out.close();
            }
        } catch (IOException e) {
            // An IOException from the load, the open, the save stream or the close gives false.
            e.printStackTrace();
            DebugLog.log(2, "RDIO - isAllClear - caughtException = " + false);
            return false;
        }

        DebugLog.log(2, "RDIO - isAllClear - ready to return = " + allClear);
        return allClear;
    }


    /**
     * Overwrites every key from the current disc and interaction state, applies the values to
     * PlayerState, then saves. Only IOException is caught; a runtime exception from a getter or
     * parse reaches the caller before the file is opened for writing.
     */
    public void updateState(boolean newDisc) {
        try {
            DataOutputStream out  = null;

            try {
                // Every key is overwritten below, so loading first only keeps keys in the file
                // that this method does not set; those are carried into the save.
                if (fileExists()) {
                    loadProps();
                }

                DebugLog.log(2, "update" + " - discName = " + disc.getDiscId() + " " + disc.getAppName());
                // Same key set and encodings as the first-run branch of syncState.
                props.put("discName", disc.getDiscId() + " " + disc.getAppName());
                props.put("featureVersion", Integer.toString(((ExtendedPlayer)disc).getDuration()));
                props.put("isEpisodic", Integer.toString((disc.isPrerollSupported())?1:0));
                props.put("isPlayAll", Integer.toString((GprRegisters.getFlag140())?1:0));
                if (disc.isPrerollSupported()) {
                    String temp = "";
                    for (int i = 0; i < UniversalMenuXlet.getFeatureCount(); i++) {
                        temp = temp + disc.getMenuScreen().playlists[i].getColumns() + ".";
                    }
                    props.put("episodeAudios", temp);
                } else {
                    props.put("episodeAudios", "0");
                }
                props.put("featureResumeTime", Long.toString(disc.getMenuScreen().getView().getTimestamp()));
                CodedStream tmpAudioS = disc.getMenuScreen().getView().getChapter(disc.getMenuScreen().getView().getColumns());
                props.put("featureAudioLang", Integer.toString(disc.getLanguageIndex(tmpAudioS.getSource())));
                props.put("featureAudioUse", tmpAudioS.getKind().toString());
                props.put("featureAudioCodec", codingName(tmpAudioS.getCodingType().toString()));
                props.put("featureAudioCommNumber", Integer.toString(tmpAudioS.getGroupIndex()));
                ClipReference tmpClipR = disc.getMenuScreen().getView().getButton(disc.getMenuScreen().getView().getRows());
                props.put("featureSubsLang", Integer.toString(disc.getLanguageIndex(tmpClipR.getSource())));
                props.put("featureSubsType", tmpClipR.getClipRef().toString());
                props.put("featureSubsUse", tmpClipR.getKind().toString());
                props.put("featureSubsCommNumber", Integer.toString(tmpClipR.getGroupIndex()));
                props.put("featureSubsShowing", Integer.toString((disc.getMenuScreen().getView().isWrapping())?1:0));
                props.put("uControl", Integer.toString((disc.isPlayAllEnabled())?1:0));
                props.put("uControlFeature", Integer.toString(disc.getActiveUControlStream()));
                props.put("pipVolume", Integer.toString(disc.getVolumeLevel()));
                props.put("ticker", Integer.toString((disc.isFastForwardEnabled())?1:0));
                props.put("buttonSounds", Integer.toString((GprRegisters.getFlag200())?1:0));
                props.put("menuLanguage", Integer.toString(GprRegisters.getRegister119()));
                props.put("audioSelected", Integer.toString(GprRegisters.isBit127(((ExtendedPlayer)disc).getDuration())?1:0));
                props.put("subSelected", Integer.toString(GprRegisters.isBit126(((ExtendedPlayer)disc).getDuration())?1:0));
                props.put("dddMode", Integer.toString(GprRegisters.getFlag144()?1:0));

                // PlayerState again reads from props, so it matches the file written below.
                PlayerState.setTitle(props.getProperty("discName"));
                PlayerState.setAngle(Integer.parseInt(props.getProperty("featureVersion")));
                PlayerState.setSubtitlesEnabled(Integer.parseInt(props.getProperty("isEpisodic"))==1);
                PlayerState.setAudioEnabled(Integer.parseInt(props.getProperty("isPlayAll")) == 1);
                PlayerState.setLanguage(props.getProperty("episodeAudios"));
                PlayerState.setTimestamp(Long.parseLong(props.getProperty("featureResumeTime")));
                PlayerState.setPlaylist(disc.getLanguageAt(Integer.parseInt(props.getProperty("featureAudioLang"))));
                PlayerState.setVideoResolution(props.getProperty("featureAudioUse"));
                PlayerState.setAudioCodingType(props.getProperty("featureAudioCodec"));
                PlayerState.setChapter(Integer.parseInt(props.getProperty("featureAudioCommNumber")));
                PlayerState.setNextPlaylist(disc.getLanguageAt(Integer.parseInt(props.getProperty("featureSubsLang"))));
                PlayerState.setSecondaryResolution(props.getProperty("featureSubsUse"));
                PlayerState.setAspectRatio(props.getProperty("featureSubsType"));
                PlayerState.setSubtitleStream(Integer.parseInt(props.getProperty("featureSubsCommNumber")));
                PlayerState.setForcedSubtitles(Integer.parseInt(props.getProperty("featureSubsShowing")) == 1);
                PlayerState.setMenuOpen(Integer.parseInt(props.getProperty("uControl")) == 1);
                PlayerState.setSpeed(Integer.parseInt(props.getProperty("uControlFeature")));
                PlayerState.setVolume(Integer.parseInt(props.getProperty("pipVolume")));
                PlayerState.setLooping(Integer.parseInt(props.getProperty("ticker")) == 1);
                PlayerState.setFullscreen(Integer.parseInt(props.getProperty("buttonSounds")) == 1);
                PlayerState.setBitrate(Integer.parseInt(props.getProperty("menuLanguage")));
                PlayerState.setShuffle(Integer.parseInt(props.getProperty("audioSelected")) == 1);
                PlayerState.setPaused(Integer.parseInt(props.getProperty("subSelected")) == 1);
                PlayerState.setMuted(Integer.parseInt(props.getProperty("dddMode")) == 1);


                // Truncates and rewrites the file only after all puts and PlayerState calls have
                // succeeded.
                out = new DataOutputStream(new FileOutputStream(file));
                props.save(out, "");
            }
            finally {
                if (out != null) {
                    out.close();
                }
            }
        } catch (IOException e) {
            // Covers the load, the open and the close; no save happens if any of them fails.
            e.printStackTrace();
        }

    }

    /**
     * Matches the given toString text against each listed CodingType and returns a fixed constant
     * name, so the stored value does not depend on that toString text. A name equal to
     * DTS_AUDIO.toString() gives "DTS_AUDIO"; anything else, including null, AC3 itself and any
     * unlisted type, gives "DOLBY_AC3_AUDIO".
     */
    private String codingName(String name) {
        if (CodingType.DOLBY_DIGITAL_PLUS_AUDIO.toString().equals(name)) {
            return "DOLBY_DIGITAL_PLUS_AUDIO";
        } else if (CodingType.DOLBY_LOSSLESS_AUDIO.toString().equals(name)) {
            return "DOLBY_LOSSLESS_AUDIO";
        } else if (CodingType.DTS_AUDIO.toString().equals(name)) {
            return "DTS_AUDIO";
        } else if (CodingType.DTS_HD_AUDIO_EXCEPT_XLL.toString().equals(name)) {
            return "DTS_HD_AUDIO_EXCEPT_XLL";
        } else if (CodingType.DTS_HD_AUDIO_LBR.toString().equals(name)) {
            return "DTS_HD_AUDIO_LBR";
        } else if (CodingType.DTS_HD_AUDIO_XLL.toString().equals(name)) {
            return "DTS_HD_AUDIO_XLL";
        } else if (CodingType.LPCM_AUDIO.toString().equals(name)) {
            return "LPCM_AUDIO";
        } else {
            return "DOLBY_AC3_AUDIO";
        }
    }


    /**
     * Loads the stored file into props and closes the stream.
     */
    private void loadProps() throws IOException
    {
        // Throws FileNotFoundException when the file is absent; callers use that as the no-state
        // signal or check fileExists first.
        FileInputStream in = new FileInputStream(file);
        try {
            // Adds the file's entries to props without removing existing ones, so keys absent from
            // the file keep their in-memory values.
            props.load(in);
        } finally {
            // Closed even when load throws, and before any caller reopens the same path for
            // writing.
            in.close();
        }
    }

    /**
     * Determine if a disc state file exists.
     *
     * @return true iff the file exists.
     */
    private boolean fileExists()
    {
        return file.exists();
    }

    /**
     * Determine the location of the file to be stored. We use the value from
     * dvb.persistent.root and append the organization ID and a file name
     * built from the disc name.
     */
    private File resolveFile()
    {
        // The path is the persistent root, a separator, the organization id, a separator and the
        // stripped disc name with ".resumeDisc". For example, disc id "AB-12" and app name "Menu"
        // give "AB12Menu.resumeDisc" in that directory.
        StringBuffer buffer = new StringBuffer();

        // The id and app name are concatenated with no separator before stripping.
        String temp = disc.getDiscId() + disc.getAppName();
        DebugLog.log(2, "resumeDisc" + " - before - temp = " + temp);
        temp = stripNonAlnum(temp) + ".resumeDisc";
        DebugLog.log(2, "resumeDisc" + " - after - temp = " + temp);

        //------ Root directory for all persistent files -------//
        String baseDir = System.getProperty("dvb.persistent.root");
        // StringBuffer appends a null String as the text "null", so an unset root property still
        // yields a path.
        buffer.append(baseDir);

        //------ Append a separator before appending the organization ID -------//
        buffer.append(File.separator);

        //------ Append organization ID -------//
        Object orgId = context.getXletProperty("dvb.org.id");
        // append(Object) uses String.valueOf, so a null organization id also becomes "null".
        buffer.append(orgId);

        //------ Append a separator before appending filename -------//
        buffer.append(File.separator);
        buffer.append(temp);


        //------ And at last build the File -------//
        return new File(buffer.toString());
    }

// Strip chars other than letters, digits and spaces.
    private String stripNonAlnum(String in) {
        // Removes every character that isSafeChar rejects, rebuilding the string around it. For
        // example, "a--b" loses the dash at index 1, and the next dash then moves into that index,
        // so the result is "ab".
        for (int i=0; i < in.length(); i++)
            if (!isSafeChar(in.charAt(i))) {
                in = in.substring(0,i) + in.substring(i+1, in.length());
                // Steps back so the character that shifted into position i is checked on the next
                // pass instead of being skipped.
                i--;
            }
        return in;
    }

    // Returns true for letters, digits and spaces.
    private boolean isSafeChar(char c) {
        // isLetterOrDigit accepts any Unicode letter or digit, so non-ASCII letters stay in the
        // file name.
        return Character.isLetterOrDigit(c) || c == ' ';
    }
}
