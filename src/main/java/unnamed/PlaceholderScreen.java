package unnamed;

/**
 * Adds nothing to CompositeGlyph3 but its constructor. It only provides a separate type.
 */
public class PlaceholderScreen extends CompositeGlyph3 {

    public PlaceholderScreen(AbstractGlyph[] arr, ImageSprite sprite, boolean flag) {
        super(arr, sprite, flag);
    }
}
