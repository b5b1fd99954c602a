package unnamed;

/**
 * Adds nothing to CompositeGlyph3. It only provides a separate type.
 */
public class PlaceholderScreen extends CompositeGlyph3 {
}
