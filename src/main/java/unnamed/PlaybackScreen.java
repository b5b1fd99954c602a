/*
 * Playback dashboard panel. The constructor wires a ProgressMarkers bar to the bookmark, clip and
 * dashboard skin elements, and also builds a SkipController timer and the legend list. updateTime
 * draws the elapsed time as a bar width with a time plate centered on its end. Left and right
 * dispatch panel selections 8 and 9.
 */
package unnamed;

import framework.display.ImageSequenceGlyph;

public class PlaybackScreen extends BaseMenu {

    private ProgressMarkers progressBar;
    private StepController refreshTimer;
    private MenuItem[] legends;

    public PlaybackScreen(UniversalMenuXlet controller, ContentSource context,
            int profile, int legend) {
        super(controller, context, profile, legend);
        progressBar = new ProgressMarkers(parentOf(findElement("bookmark")), controller, (ImageSequenceGlyph) findElement("bookmark"), (ImageSequenceGlyph) findElement("clip"), findElement("dashboard_skin"), findElement("dashboard_skin_01"), findElement("dashboard_meterCapLeft"), findElement("dashboard_meterCapRight"), 15);
        refreshTimer = new SkipController(this, context.getContext(), Integer.MAX_VALUE);
        legends = (new MenuItem[]{
            findElement("dashboard_legend01"), findElement("dashboard_legend02_uc"), findElement("dashboard_legend02"), findElement("dashboard_legend03")
        });
    }

    public void updateProgress() {
        progressBar.refresh();
    }

    public void setProgress(int positionIndex) {
        progressBar.setSelectedIndex(positionIndex);
    }

    public void selectEntry(int oldIndex) {
        super.selectEntry(oldIndex);
    }

    public void onActivate(int positionIndex) {
        refreshTimer.play();
        super.onActivate(positionIndex);
    }

    public void onEnter(int positionIndex) {
        onActivate(positionIndex);
    }

    public void startRefresh() {
        refreshTimer.stop();
    }

    public void stopRefresh() {
        refreshTimer.play();
    }

    /**
     * Activating hides the bookmark and clip elements. The progress bar follows the active state,
     * and the timer is stopped either way.
     */
    public void setActive(boolean active) {
        super.setActive(active);
        if (active) {
            findElement("bookmark").setVisible(false);
            findElement("clip").setVisible(false);
        }
        progressBar.setVisible(active);
        refreshTimer.stop();
    }

    protected void onTick(int positionIndex) {
    }

    protected void onLeft(int positionIndex) {
        dispatch(actions.selectPanel(8, null, null, null));
    }

    protected void onRight(int positionIndex) {
        dispatch(actions.selectPanel(9, null, null, null));
    }

    protected void onInit() {
    }

    /**
     * The bar mode is that of a layout whose bar is clipped by a "barMask" group.
     */
    private boolean isBarMode() {
        return findElement("barMask") instanceof ClippedGroup;
    }

    /**
     * Both layouts scale a width by currentTime over progressBar.getDuration(), which must not be
     * 0. Both center the time plate on the bar's end at left + width - plateWidth / 2.
     */
    protected void updateTime() {
        long currentTime = DiscSettings.getMediaTime();
        if (isBarMode()) {
            ClippedGroup barMask = (ClippedGroup) findElement("barMask");
            MenuItem rectangle = findElement("rectangle");
            ImageSprite currentTimePlate = (ImageSprite) findElement("dashboard_currentTimePlate");
            // Bar mode shows a share of the rectangle's width through the clip group: a 723-wide
            // rectangle at half the duration gives 361.
            int targetWidth = (int) ((rectangle.getWidth() * currentTime) / progressBar.getDuration());
            barMask.setWidth(targetWidth);
            currentTimePlate.setPosition((barMask.getLeft() + targetWidth) - currentTimePlate.getWidth() / 2, currentTimePlate.getTop());
            ((TextItem) findElement("time")).setText(ActionCode.formatLong(ActionCode.toSeconds(currentTime)));
        } else {
            Marker rectangle = (Marker) findElement("rectangle");
            ImageSprite currentTimePlate = (ImageSprite) findElement("dashboard_currentTimePlate");
            // Without a clip group, the Marker itself is resized against a fixed full width of
            // 1037, so a quarter of the duration gives 259. The time text then uses the short
            // format.
            int targetWidth = (int) ((1037L * currentTime) / progressBar.getDuration());
            rectangle.setWidth(targetWidth);
            currentTimePlate.setPosition((rectangle.getLeft() + targetWidth) - currentTimePlate.getWidth() / 2, currentTimePlate.getTop());
            ((TextItem) findElement("time")).setText(ActionCode.formatShort(ActionCode.toSeconds(currentTime)));
        }
    }
}
