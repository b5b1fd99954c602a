package unnamed;

/**
 * Callbacks for a download task, a storage entry, a response to an entry, and a failed entry.
 */
public interface ResponseListener
extends BaseListener
{

	void onSegmentObtained(DownloadTask task);
	
	void onEntry(Chunk entry);
	
	void onChunkDownloadComplete(Chunk entry, Response response);
	
	/**
	 * A chunk could not be downloaded or written; its download has ended.
	 */
	void onChunkError(int chunkIndex, Throwable error);
	
}
