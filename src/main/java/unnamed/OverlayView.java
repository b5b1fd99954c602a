package unnamed;

/**
 * A view shown over the main display. A MainScreen that uses one creates it in createOverlay and
 * it is handed to DiscSettings.initWithOverlay.
 */
public interface OverlayView
{
}
