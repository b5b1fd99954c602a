package unnamed;

/**
 * Class representing track information.
 *
 */
public abstract class TrackInfo {

  /** Stream id. */
  private final int id;

  /** Language. */
  private final Language source;

  /** Audio stream type. */
  private final AudioStreamType kind;

  /** Group index. */
  private final int groupIndex;


  /**
   * Returns the stream id.
   */
  public int getId() {
    return id;
  }

  /**
   * Returns the language.
   */
  public Language getSource() {
    return source;
  }

  /**
   * Returns the audio stream type.
   */
  public AudioStreamType getKind() {
    return kind;
  }

  /**
   * Returns the group index.
   */
  public int getGroupIndex() {
    return groupIndex;
  }


  /**
   * Constructor requires all the data fields.
   * @param id  stream id
   * @param source   language
   * @param kind   audio stream type
   * @param groupIndex  group index
   */
  protected TrackInfo(int id, Language source, AudioStreamType kind, int groupIndex) {
    // All fields are final, and none are checked for null. PlaybackReporter calls
    // getSource().toString(), so a null language fails there.
    this.id = id;
    this.source = source;
    this.kind = kind;
    this.groupIndex = groupIndex;
  }
}
