/*
 * Playback scene that, for 3D titles while GprRegisters.getFlag144() is true, sets the
 * stereoscopic video and menu graphics modes whenever the layout changes. It switches the plane
 * mode back on before suspending or propagating.
 */
package unnamed;

public class PlaneModeController extends PlaybackScene {
    public PlaneModeController(BasePlayerScreen aParent, PlayItem title) {
        super(aParent, title);
    }

    @Override
    public void onLayoutChanged() {
        super.onLayoutChanged();
        if (getTitle().is3D() && GprRegisters.getFlag144()) {
            // The video mode follows isSetup: when set up, menus get one plane and the menu
            // screen's mode flag as offset; otherwise menus output in 2D.
            Stereo3DSupport.switchVideoMode(Stereo3DSupport.isSetup());
            if (Stereo3DSupport.isSetup()) {
                Stereo3DSupport.setMenuGraphicsMode("ONE_PLANE");
                Stereo3DSupport.setMenuOffset(((UniversalMenuXlet) getPlayer()).getMenuScreen().getModeFlag());
                return;
            }
            Stereo3DSupport.setMenuGraphicsMode("TWOD_OUTPUT");
        }
    }

    @Override
    public void onSuspend() {
        // Restored before the parent's own suspend handling runs.
        restorePlaneMode();
        super.onSuspend();
    }

    @Override
    public void propagate() {
        restorePlaneMode();
        super.propagate();
    }

    protected void restorePlaneMode() {
        setPlaneMode(true);
    }

    public void setPlaneMode(boolean isPlaneMode) {
        if (getTitle().is3D() && Stereo3DSupport.isSetup() && GprRegisters.getFlag144()) {
            Stereo3DSupport.switchVideoMode(isPlaneMode);
            if (!isPlaneMode) {
                // The offset is reapplied only when leaving plane mode; restorePlaneMode passes
                // true, so it never touches the offset.
                Stereo3DSupport.setMenuOffset(((UniversalMenuXlet) getPlayer()).getMenuScreen().getModeFlag());
            }
        }
    }
}
