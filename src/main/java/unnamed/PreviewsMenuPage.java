/*
 * PreRollLoader for the previews menu. It reports a fixed disc name, "Previews", builds a
 * FactoryAdapter on itself for streaming, and reads its bitrate cap from the owner's bootloader
 * version value.
 */
package unnamed;

import java.io.File;

class PreviewsMenuPage extends PreRollLoader {

    private final UniversalMenuXlet owner;

    PreviewsMenuPage(UniversalMenuXlet owner, MainScreen p, String id,
            File menuFile, Refreshable callback) throws Throwable {
        super(p, id, menuFile, callback);
        this.owner = owner;
    }

    public PlayerHost createStreamingController() throws Exception {
        return new FactoryAdapter(this, this);
    }

    public String getDiscName() {
        return "Previews";
    }

    public int getMaxBitrate() {
        return UniversalMenuXlet.getBootloaderVersionOf(owner);
    }
}
