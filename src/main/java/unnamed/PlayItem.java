package unnamed;

/**
 * One playlist of the disc as the menu application knows it (see {@link TitleTable}): its
 * playlist number, its type, its index among the playlists of that type, the kind of video, the
 * duration, the language, the audio and subtitle streams, the items played under it and the
 * chapter marks. Times are in nanoseconds.
 */
public class PlayItem {

    public static final CodedStream[] EMPTY_APPS = new CodedStream[0];

    public static final ClipReference[] EMPTY_STREAMS = new ClipReference[0];

    public static final PlayItem[] EMPTY_CHILDREN = new PlayItem[0];

    private final int playlistId;

    private final byte kind;

    private final int index;

    private final ClipType clipType;

    private final long duration;

    private final Language language;

    private final CodedStream[] audioStreams;

    private final ClipReference[] subtitleStreams;

    private final PlayItem[] children;

    private final long[] chapterMarks;

    /**
     * The play flag the controller loaded this item with.
     */
    private byte state;

    /**
     * @param playlistId the playlist number on the disc
     * @param kind the playlist type (1 the feature, 2 the fallback, ...)
     * @param index the index among the playlists of the same type (feature version, episode, group)
     * @param clipType the kind of video
     * @param duration the duration in nanoseconds
     * @param language the language of the playlist
     * @param audioStreams the audio streams, numbered from 1
     * @param subtitleStreams the subtitle streams, numbered from 1
     * @param children the items played under this one
     * @param chapterMarks the chapter start times in nanoseconds
     */
    public PlayItem(int playlistId, byte kind, int index, ClipType clipType, long duration,
            Language language, CodedStream[] audioStreams, ClipReference[] subtitleStreams,
            PlayItem[] children, long[] chapterMarks) {
        this.playlistId = playlistId;
        this.kind = kind;
        this.index = index;
        this.clipType = clipType;
        this.duration = duration;
        this.language = language;
        this.audioStreams = audioStreams;
        this.subtitleStreams = subtitleStreams;
        this.children = children;
        this.chapterMarks = chapterMarks;
    }

    /**
     * An item with no streams, no children and a single chapter at 0, in English.
     */
    public PlayItem(int playlistId, byte kind, ClipType clipType, long duration) {
        this(playlistId, kind, 0, clipType, duration, Language.English, EMPTY_APPS, EMPTY_STREAMS,
                EMPTY_CHILDREN, new long[] { 0 });
    }

    public int getPlaylistId() {
        return playlistId;
    }

    public byte getKind() {
        return kind;
    }

    public int getIndex() {
        return index;
    }

    public ClipType getClipType() {
        return clipType;
    }

    /**
     * True for a stereoscopic (3D) item.
     */
    public boolean is3D() {
        return ClipType.STEREOSCOPIC.equals(clipType);
    }

    public long getDuration() {
        return duration;
    }

    public Language getLanguage() {
        return language;
    }

    public CodedStream[] getAudioStreams() {
        return audioStreams;
    }

    public ClipReference[] getSubtitleStreams() {
        return subtitleStreams;
    }

    public PlayItem[] getChildren() {
        return children;
    }

    public long[] getChapterMarks() {
        return chapterMarks;
    }

    public void setState(byte state) {
        this.state = state;
    }
}
