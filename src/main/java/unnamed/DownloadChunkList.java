package unnamed;

import java.util.ArrayList;

/**
 * A synchronized list of buffered chunks with a capacity. waitForSpace blocks until removeChunk or
 * clearChunks frees a slot and notifies.
 */
public class DownloadChunkList implements IndexedItems
{
	/** List of chunks whose data is buffered locally. */
	private ArrayList chunks;

	/** Maximum # of chunks that the engine allows @ 1 time. */
	private int maxChunksAllowed = Integer.MIN_VALUE;;

	/**
	 * Constructor.
	 */
	public DownloadChunkList()
	{
		this.chunks = new ArrayList();
	}

	public synchronized void resetMaxChunks()
	{
		maxChunksAllowed = Integer.MIN_VALUE;
	}

	/**
	 * Sets the maximum number of chunks allowed, unless it has already been
	 * set since the last reset.
	 * 
	 * @param maxToAllow
	 * @param chunkSize
	 * @throws RangeException if fewer than 5 chunks are allowed
	 */
	public synchronized void setMaxChunksAllowed(int maxToAllow, long chunkSize) throws RangeException
	{
		// Later calls are ignored until resetMaxChunks. A value below 5 is stored before the
		// exception is thrown, so it stays in force. For example, chunkSize 1000 reports 5000
		// bytes required.
		if (maxChunksAllowed == Integer.MIN_VALUE)
		{
			TraceLog.log("DownloadChunkList.setMaxChunksAllowed: " + maxToAllow, 400);
			maxChunksAllowed = maxToAllow;
			notifyAll();
			if(maxChunksAllowed < 5)
			{
				long required = chunkSize * 5;
				long available = BdEnvironment.getBindingUnitFreeSpace();
				throw new RangeException("Player does not have enough free storage availble to support streaming.", required, available);
			}
		}		
	}

	/**
	 * Adds a chunk to the list.
	 * 
	 * @param chunk The chunk to add.
	 */
	public synchronized void addChunk(Chunk chunk)
	{
		chunks.add(chunk);

		logChunks();
	}

	/**
	 * Gets the chunk at the specified index.
	 * 
	 * @param index The chunk index.
	 * @return The chunk.
	 */
	public synchronized Chunk getItem(int index)
	{
		return (Chunk) chunks.get(index);
	}

	/**
	 * Clears all chunks from the list and notifies
	 * all waiting threads.
	 */
	public synchronized void clearChunks()
	{
		chunks.clear();

		notifyAll();
	}

	/**
	 * Removes the specified chunk.  If the chunk is found it is removed and
	 * the waiting threads are notified.
	 * 
	 * @param chunk
	 *            The chunk.
	 */
	public synchronized boolean removeChunk(Chunk chunk)
	{
		boolean found = chunks.remove(chunk);
		if (found)
		{
			notifyAll();
		}
		
		return found;
	}

	/**
	 * Gets the size of the chunk list.
	 * 
	 * @return The size.
	 */
	public synchronized int size()
	{
		return chunks.size();
	}

	/**
	 * Waits until there is space for another chunk, then returns
	 * whether there is space.
	 */
	public synchronized boolean waitForSpace() throws InterruptedException
	{
		// While the limit is unset, every size meets this condition. Waiters wake when the limit
		// is set, or on a removal or clear. The loop rechecks after each wake,
		// so the return value is always true.
		while (chunks.size() >= maxChunksAllowed)
		{
			wait();
		}
		
		return (chunks.size() < maxChunksAllowed);
	}

	/**
	 * Logs the current chunks in the queue for debugging.
	 */
	private void logChunks()
	{
		if (!Logger.isCoreLoggingEnabled())
			return;

		TraceLog.log("Number of downloaded chunks: " + chunks.size(), 400);
		StringBuffer indexes = new StringBuffer();
		// size() and getItem() re-enter the monitor already held by addChunk.
		int size = size();
		for (int i = 0; i < size; i++)
			indexes.append(getItem(i).getIndex()).append(" ");
		TraceLog.log(indexes.toString(), 400);
	}
}
