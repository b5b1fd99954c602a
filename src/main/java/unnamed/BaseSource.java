package unnamed;

/**
 * The common base of the content sources a guide lists (MediaSource); it declares nothing of its
 * own.
 */
public interface BaseSource {
}
