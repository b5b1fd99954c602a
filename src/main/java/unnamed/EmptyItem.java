package unnamed;

/**
 * An item with no content that ignores values and labels.
 */
public class EmptyItem extends EmptyGraphicsOverlay implements TextItem, Selectable {
    
    public EmptyItem(FocusNavigator parent, int z) {
        super(parent, z);
    }

    /**
     * Status and count are always 0, and both setters discard their input.
     */
    @Override
    public int getStatus() {
        return 0;
    }
    
    @Override
    public int getCount() {
        return 0;
    }
    
    @Override
    public void setValue(int value) {
    }

    @Override
    public void setText(String text) {
    }
}
