package unnamed;

import java.awt.event.KeyEvent;

import org.davic.media.MediaTimePositionChangedEvent;

/**
 * Base of the listeners a PlaybackScene (and the player's resources) forwards its scene, key and
 * media-time events to; each callback does nothing until a subclass overrides it.
 */
public abstract class BaseEngine
{
    public void onResize()
    {
    }

    public void propagate()
    {
    }

    public void onEvent(int index)
    {
    }

    public void onStateChange(int index)
    {
    }

    public void onRemoteKeyRepeat(int index)
    {
    }

    public void onVisibilityChanged(int index, boolean visible)
    {
    }

    public void onResetScreen()
    {
    }

    public void onRemoteKey(int index)
    {
    }

    public void onLayoutChanged()
    {
    }

    public void onSuspend()
    {
    }

    public void onShow()
    {
    }

    public void onHide()
    {
    }

    public void onEnd()
    {
    }

    public void onTimeChanged(long time)
    {
    }

    public void onKeyPressed(KeyEvent keyEvent)
    {
    }

    public void onKeyReleased(KeyEvent keyEvent)
    {
    }

    public void onKeyTyped(KeyEvent keyEvent)
    {
    }

    public void onTimePositionChanged(MediaTimePositionChangedEvent event)
    {
    }
}
