/*
 * PlaybackSettingsUpdater whose createSession returns the owning BasicController's view from
 * getView rather than creating one.
 */
package unnamed;

class ScreenWrapper extends PlaybackSettingsUpdater {
    private final BasicController owner;

    ScreenWrapper(BasicController owner, ContentFactory factory) {
        super(factory);
        this.owner = owner;
    }

    public RegisterBackedState createSession() {
        return owner.getView();
    }
}
