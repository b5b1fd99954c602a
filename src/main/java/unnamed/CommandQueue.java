/*
 * Lock-guarded FIFO of download tasks; take removes the oldest task and throws
 * NoSuchElementException when the queue is empty.
 */
package unnamed;

import java.util.LinkedList;

public class CommandQueue
{
	private LinkedList items = new LinkedList();

	public synchronized void clear()
	{
		items.clear();
	}

	public synchronized boolean isEmpty()
	{
		return (items.isEmpty());
	}

	public synchronized void add(DownloadTask value)
	{
		items.addLast(value);
	}

	public synchronized DownloadTask take()
	{
		return ((DownloadTask)items.removeFirst());
	}
}
