package unnamed;

/**
 * Callbacks for a download task, a storage entry, and a response to an entry.
 */
public interface ResponseListener
extends BaseListener
{

	void onDownload(DownloadTask task);
	
	void onEntry(StorageEntry entry);
	
	void onResponse(StorageEntry entry, Response response);
	
}
