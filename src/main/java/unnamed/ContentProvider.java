/*
 * Interruptible task that also hands out the playback control model it supplies.
 */
package unnamed;

public interface ContentProvider extends InterruptibleTask {
    PlaybackControl2 getContentModel();
}
