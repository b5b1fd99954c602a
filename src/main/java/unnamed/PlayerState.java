/*
 * Process-wide store of player settings in static fields, with most fields having a setter and
 * getter pair. Most setters store the value as given. The four string-taking setters instead map a
 * name onto a constant and fall back to a default when nothing matches. Nothing is set at class
 * load, so each getter returns the Java default (null, 0 or false) until its setter has run.
 */
package unnamed;

import org.bluray.ti.CodingType;

public class PlayerState {

    /**
     * Static fields give one shared value per class loader for every caller; the class keeps no
     * per-instance state.
     */
    private static String title;
    private static int    angle;
    private static boolean subtitles_on;
    private static boolean audio_on;
    private static String language;
    private static long   timestamp;
    private static Language   playlist;
    /**
     * video_res and sec_video_res hold AudioStreamType constants, chosen by the string setters
     * below.
     */
    private static AudioStreamType   video_res;
    /**
     * audio stays null until setAudioCodingType runs and picks a CodingType.
     */
    private static CodingType   audio;
    private static int    chapter_num;
    private static Language   playlist_next;
    private static AudioStreamType   sec_video_res;
    /**
     * aspect_ratio holds a CaptionMode constant, set only by setAspectRatio.
     */
    private static CaptionMode   aspect_ratio;
    private static int    subtitle_stream;
    private static boolean forced_sub;
    private static boolean menu_open;
    private static int    speed;
    private static int    volume;
    private static boolean loop;
    private static boolean fullscreen;
    private static int    bitrate;
    private static boolean shuffle;
    private static boolean pause;
    private static boolean mute;

    public static void setTitle(String title) {
        PlayerState.title = title;
    }

    public static String getTitle() {
        return title;
    }

    public static void setAngle(int angle) {
        PlayerState.angle = angle;
    }

    public static int getAngle() {
        return angle;
    }

    public static void setSubtitlesEnabled(boolean subtitles_on) {
        PlayerState.subtitles_on = subtitles_on;
    }

    public static boolean isSubtitlesEnabled() {
        return subtitles_on;
    }

    public static void setAudioEnabled(boolean audio_on) {
        PlayerState.audio_on = audio_on;
    }

    public static boolean isAudioEnabled() {
        return audio_on;
    }

    public static void setLanguage(String language) {
        PlayerState.language = language;
    }

    public static String getLanguage() {
        return language;
    }

    public static void setTimestamp(long timestamp) {
        PlayerState.timestamp = timestamp;
    }

    public static long getTimestamp() {
        return timestamp;
    }

    public static void setPlaylist(Language playlist) {
        PlayerState.playlist = playlist;
    }

    public static Language getPlaylist() {
        return playlist;
    }

    /**
     * Compares res with each constant's toString in the order COMMENTARY, DESCRIPTIVE, PIP, SCORE,
     * TRIVIA, and the first exact, case-sensitive match wins. Any other string, and null
     * (String.equals returns false for null), stores NORMAL, so the field is never null once this
     * has run. For example, passing AudioStreamType.PIP.toString() stores PIP, while a name that
     * differs only in letter case stores NORMAL.
     */
    public static void setVideoResolution(String res) {
        if (AudioStreamType.COMMENTARY.toString().equals(res))
            video_res = AudioStreamType.COMMENTARY;
        else if (AudioStreamType.DESCRIPTIVE.toString().equals(res))
            video_res = AudioStreamType.DESCRIPTIVE;
        else if (AudioStreamType.PIP.toString().equals(res))
            video_res = AudioStreamType.PIP;
        else if (AudioStreamType.SCORE.toString().equals(res))
            video_res = AudioStreamType.SCORE;
        else if (AudioStreamType.TRIVIA.toString().equals(res))
            video_res = AudioStreamType.TRIVIA;
        else
            video_res = AudioStreamType.NORMAL;
    }

    /**
     * Returns null until setVideoResolution has been called at least once.
     */
    public static AudioStreamType getVideoResolution() {
        return video_res;
    }

    /**
     * Matches aud against seven exact CodingType constant names written as literals,
     * case-sensitively; anything else, including null, stores DOLBY_AC3_AUDIO. For example,
     * "DTS_HD_AUDIO_XLL" stores DTS_HD_AUDIO_XLL, while "dts_audio" or "AC3" both store
     * DOLBY_AC3_AUDIO.
     */
    public static void setAudioCodingType(String aud) {
        if ("DOLBY_DIGITAL_PLUS_AUDIO".equals(aud))
            audio = CodingType.DOLBY_DIGITAL_PLUS_AUDIO;
        else if ("DOLBY_LOSSLESS_AUDIO".equals(aud))
            audio = CodingType.DOLBY_LOSSLESS_AUDIO;
        else if ("DTS_AUDIO".equals(aud))
            audio = CodingType.DTS_AUDIO;
        else if ("DTS_HD_AUDIO_EXCEPT_XLL".equals(aud))
            audio = CodingType.DTS_HD_AUDIO_EXCEPT_XLL;
        else if ("DTS_HD_AUDIO_LBR".equals(aud))
            audio = CodingType.DTS_HD_AUDIO_LBR;
        else if ("DTS_HD_AUDIO_XLL".equals(aud))
            audio = CodingType.DTS_HD_AUDIO_XLL;
        else if ("LPCM_AUDIO".equals(aud))
            audio = CodingType.LPCM_AUDIO;
        else
            audio = CodingType.DOLBY_AC3_AUDIO;
    }

    /**
     * Null until setAudioCodingType first runs.
     */
    public static CodingType getAudioCodingType() {
        return audio;
    }

    /**
     * Stores the number as given, with no range check; it reads 0 until first set.
     */
    public static void setChapter(int chapter_num) {
        PlayerState.chapter_num = chapter_num;
    }

    public static int getChapter() {
        return chapter_num;
    }

    /**
     * Separate from setPlaylist, so storing the next playlist leaves the current one unchanged.
     */
    public static void setNextPlaylist(Language playlist) {
        PlayerState.playlist_next = playlist;
    }

    public static Language getNextPlaylist() {
        return playlist_next;
    }

    /**
     * Same mapping as setVideoResolution but writes sec_video_res, so the two fields can hold
     * different constants; unmatched or null input stores NORMAL.
     */
    public static void setSecondaryResolution(String res) {
        if (AudioStreamType.COMMENTARY.toString().equals(res))
            sec_video_res = AudioStreamType.COMMENTARY;
        else if (AudioStreamType.DESCRIPTIVE.toString().equals(res))
            sec_video_res = AudioStreamType.DESCRIPTIVE;
        else if (AudioStreamType.PIP.toString().equals(res))
            sec_video_res = AudioStreamType.PIP;
        else if (AudioStreamType.SCORE.toString().equals(res))
            sec_video_res = AudioStreamType.SCORE;
        else if (AudioStreamType.TRIVIA.toString().equals(res))
            sec_video_res = AudioStreamType.TRIVIA;
        else
            sec_video_res = AudioStreamType.NORMAL;
    }

    public static AudioStreamType getSecondaryResolution() {
        return sec_video_res;
    }

    /**
     * Checks HYBRID, NARRATIVE and SDH by their toString; any other string, or null, stores FULL.
     */
    public static void setAspectRatio(String ratio) {
        if (CaptionMode.HYBRID.toString().equals(ratio))
            aspect_ratio = CaptionMode.HYBRID;
        else if (CaptionMode.NARRATIVE.toString().equals(ratio))
            aspect_ratio = CaptionMode.NARRATIVE;
        else if (CaptionMode.SDH.toString().equals(ratio))
            aspect_ratio = CaptionMode.SDH;
        else
            aspect_ratio = CaptionMode.FULL;
    }

    public static CaptionMode getAspectRatio() {
        return aspect_ratio;
    }

    /**
     * Stored as given, with no check against any stream list.
     */
    public static void setSubtitleStream(int subtitle_stream) {
        PlayerState.subtitle_stream = subtitle_stream;
    }

    public static int getSubtitleStream() {
        return subtitle_stream;
    }

    public static void setForcedSubtitles(boolean forced_sub) {
        PlayerState.forced_sub = forced_sub;
    }

    public static boolean isForcedSubtitles() {
        return forced_sub;
    }

    public static void setMenuOpen(boolean menu_open) {
        PlayerState.menu_open = menu_open;
    }

    public static boolean isMenuOpen() {
        return menu_open;
    }

    public static void setSpeed(int speed) {
        PlayerState.speed = speed;
    }

    public static int getSpeed() {
        return speed;
    }

    /**
     * No clamping: any int, including a negative one, is kept and returned by getVolume.
     */
    public static void setVolume(int volume) {
        PlayerState.volume = volume;
    }

    public static int getVolume() {
        return volume;
    }

    public static void setLooping(boolean loop) {
        PlayerState.loop = loop;
    }

    public static boolean isLooping() {
        return loop;
    }

    public static void setFullscreen(boolean fullscreen) {
        PlayerState.fullscreen = fullscreen;
    }

    public static boolean isFullscreen() {
        return fullscreen;
    }

    public static void setBitrate(int bitrate) {
        PlayerState.bitrate = bitrate;
    }

    public static int getBitrate() {
        return bitrate;
    }

    public static void setShuffle(boolean shuffle) {
        PlayerState.shuffle = shuffle;
    }

    public static void setPaused(boolean pause) {
        PlayerState.pause = pause;
    }

    public static boolean isPaused() {
        return pause;
    }

    public static void setMuted(boolean mute) {
        PlayerState.mute = mute;
    }

    public static boolean isMuted() {
        return mute;
    }
}
