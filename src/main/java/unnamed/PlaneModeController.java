package unnamed;

public class PlaneModeController extends PlaybackScene {
    public PlaneModeController(BasePlayerScreen aParent, PlayItem title) {
        super(aParent, title);
    }

    @Override
    public void onLayoutChanged() {
        super.onLayoutChanged();
        if (getTitle().isStereoscopic() && UniversalReservedGprs.getFlag144()) {
            StereoGraphics.switchVideoMode(StereoGraphics.isSetup());
            if (StereoGraphics.isSetup()) {
                StereoGraphics.setMenuGraphicsMode("ONE_PLANE");
                StereoGraphics.setMenuOffset(((UniversalMenuXlet) getPlayer()).getMenuScreen().getMenuOffset());
                return;
            }
            StereoGraphics.setMenuGraphicsMode("TWOD_OUTPUT");
        }
    }

    @Override
    public void onSuspend() {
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
        if (getTitle().isStereoscopic() && StereoGraphics.isSetup() && UniversalReservedGprs.getFlag144()) {
            StereoGraphics.switchVideoMode(isPlaneMode);
            if (!isPlaneMode) {
                StereoGraphics.setMenuOffset(((UniversalMenuXlet) getPlayer()).getMenuScreen().getMenuOffset());
            }
        }
    }
}
