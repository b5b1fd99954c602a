/*
 * On refresh, loads the preroll configuration and, only when it asks to abort on connection
 * timeout, sends the target xlet to its end title.
 */
package unnamed;

class ReadyHandler implements Refreshable {

    private final UniversalMenuXlet target;
    private final UniversalMenuXlet source;

    ReadyHandler(UniversalMenuXlet source, UniversalMenuXlet target) {
        this.source = source;
        this.target = target;
    }

    public void refresh() {
        PrerollConfig config = PrerollConfig.ensureLoaded();
        if (config.isAbortOnConnectionTimeout()) {
            target.jumpToEndTitle();
        }
    }
}
