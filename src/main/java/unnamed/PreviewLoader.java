/*
 * Loads a preview layout from the jar's 00001 folder, chosen by previewType: 480 and 720 pick the
 * SD files, and any other value picks the HD one. A load failure is only printed, so
 * getContentModel then returns null. run and onDone do nothing.
 */
package unnamed;

public class PreviewLoader implements ContentProvider {

    private StepController preview;

    public PreviewLoader(ViewHost parent, int previewType) {
        try {
            if (previewType == 480) {
                preview = ResourceLoader2.loadFromJar(parent, "00001", "previewSD480.xml");
            } else if (previewType == 720) {
                preview = ResourceLoader2.loadFromJar(parent, "00001", "previewSD720.xml");
            } else {
                preview = ResourceLoader2.loadFromJar(parent, "00001", "previewHD.xml");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public PlaybackControl2 getContentModel() {
        return preview;
    }

    public void run() throws InterruptedException {
    }

    public void onDone() {
    }
}
