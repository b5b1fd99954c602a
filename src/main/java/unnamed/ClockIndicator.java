package unnamed;

public class ClockIndicator extends StepController {
    private MenuItem leftItem;
    private MenuItem rightItem;

    public ClockIndicator(ViewHost owner, int length, MenuItem leftItem, MenuItem rightItem) {
        super(owner, length);
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }

    /**
     * Shows the text for the given value in the right item and starts the sequence.
     *
     * @param timeInSeconds value to display
     */
    public void updateTime(long timeInSeconds) {
        ((TextItem) rightItem).setText("");
        ((TextItem) rightItem).setText(ActionCode.toText(ActionCode.fromValue(timeInSeconds)));
        // This restarts the sequence from step 0. Through onStart it shows both items, then mounts
        // this controller on the owner.
        super.stop();
    }

    /**
     * Signals the start of the step sequence by showing both items.
     */
    public void onStart() {
        leftItem.setVisible(true);
        rightItem.setVisible(true);
    }

    /**
     * Signals the current step advanced. No-op in subclass.
     *
     * @param index the current step
     */
    public void onStep(int index) { }

    /**
     * Signals the sequence stopped by hiding both items.
     */
    public void onStop() {
        leftItem.setVisible(false);
        rightItem.setVisible(false);
    }
}
