package unnamed;

/**
 * Constants for the types of audio streams.
 */
public class AudioStreamType {
   /** Normal stereo audio track (no special attributes). */
   public static final AudioStreamType NORMAL = new AudioStreamType("Normal");
   /** Commentary audio track. */
   public static final AudioStreamType COMMENTARY = new AudioStreamType("Commentary");
   /** Picture-in-picture audio track. */
   public static final AudioStreamType PIP = new AudioStreamType("PiP");
   /** Trivia audio track. */
   public static final AudioStreamType TRIVIA = new AudioStreamType("Trivia");
   /** Descriptive audio track. */
   public static final AudioStreamType DESCRIPTIVE = new AudioStreamType("Descriptive");
   /** Score audio track. */
   public static final AudioStreamType SCORE = new AudioStreamType("Score");

   /** Name of constant. */
   private final String label;

   /**
    * Constructor.
    * @param label name of the stream type
    */
   public AudioStreamType(final String label) {
      // label must not be null, since equals and hashCode dereference it.
      this.label = label;
   }

   /**
    * Checks if another object represents an equivalent stream type.
    *
    * @param obj another object
    * @return true if the other object equals this object, otherwise false
    */
   public boolean equals(final Object obj) {
      // Equality is by label, so new AudioStreamType("PiP") equals PIP. Compare with equals, not
      // ==. hashCode uses the same label, so the two stay consistent.
      return obj instanceof AudioStreamType && ((AudioStreamType)obj).label.equals(label);
   }

   /**
    * Returns the hash code value for this object.
    * @return hash code value for this object
    */
   public int hashCode() {
      return label.hashCode();
   }

   /**
    * Returns the string representation of this object.
    * @return string representation of this object
    */
   public String toString() {
      return label;
   }
}
