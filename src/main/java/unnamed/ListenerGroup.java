/*
 * Relays onStarted and onStopped to each PlaybackListener2 in its list, in list order, while
 * holding a lock.
 */
package unnamed;

import java.util.ArrayList;

public class ListenerGroup implements PlaybackListener2
{
	private ArrayList listeners = new ArrayList();
	/**
	 * Because the lock is static, a single monitor is shared by every instance, so relays from
	 * different groups never overlap.
	 */
	private static final Object lock = new Object();

	public void onStarted()
	{
		synchronized(lock)
			{
				for (int i = 0; i < listeners.size(); i++)
				((PlaybackListener2)listeners.get(i)).onStarted();
			}
		}

	public void onStopped()
	{
		synchronized(lock)
			{
				for (int i = 0; i < listeners.size(); i++)
				((PlaybackListener2)listeners.get(i)).onStopped();
			}
		}
}
