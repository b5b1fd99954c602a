package unnamed;

/**
 * Interface that represents a selectable index.
 */
public interface PositionControl {
    /**
     * Gets the position reference if any.
     */
    public int getPosition();

    /**
     * Sets the position reference.
     */
    public void setPosition(int position);

    /**
     * Returns whether the control is ready.
     */
    public boolean isReady();

}
