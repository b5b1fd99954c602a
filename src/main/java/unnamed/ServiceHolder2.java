package unnamed;

/**
 * The state machine of the menu xlet's start: loads the loading screen named by
 * {@link UniversalMenuXlet#getLoadingXmlName()} from the menu set's folder, and hands it out as
 * the content model the xlet runs until the menus are ready.
 */
public class ServiceHolder2 implements ContentProvider {

    private final UniversalMenuXlet xlet;

    private final ViewHost host;

    private SpriteAnimation loadingScreen;

    public ServiceHolder2(UniversalMenuXlet xlet, ViewHost host) {
        this.xlet = xlet;
        this.host = host;
    }

    /**
     * Loads the loading screen; one that cannot be loaded stops the start with the reason.
     */
    public void run() throws InterruptedException {
        try {
            loadingScreen = ResourceLoader2.loadFromJar(host, xlet.getMenuSetId(), xlet.getLoadingXmlName());
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            Logger.log(1, "ServiceHolder2 - loading screen not loaded", e);
            throw new IllegalStateException("loading screen " + xlet.getLoadingXmlName() + ": " + e);
        }
    }

    /**
     * Releases the loading screen's images.
     */
    public void onDone() {
        if (loadingScreen != null) {
            loadingScreen.releaseImages();
            loadingScreen = null;
        }
    }

    public PlaybackControl2 getContentModel() {
        return loadingScreen;
    }
}
