package unnamed;

/**
 * A menu element that shows whether it matches the controller's current state; it registers with
 * the UniversalController (addStateMatcher), as ToggleGlyph does.
 */
public interface StateMatcher
{
}
