/*
 * On refresh, stops the owner's preview only when the preroll config, loaded if needed, asks to
 * abort on connection timeout.
 */
package unnamed;

class UpdateListener implements Refreshable {

    private final UniversalMenuXlet owner;
    private final UniversalMenuXlet parent;

    UpdateListener(UniversalMenuXlet parent, UniversalMenuXlet owner) {
        this.parent = parent;
        this.owner = owner;
    }

    public void refresh() {
        if (PrerollConfig.ensureLoaded().isAbortOnConnectionTimeout()) {
            UniversalMenuXlet.stopPreviewOf(owner);
        }
    }
}
