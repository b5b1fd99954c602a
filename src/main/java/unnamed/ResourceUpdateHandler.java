/*
 * Parses an update response and then fetches the resources it lists. As elements arrive, each
 * resourceFile, bumfFile or busfFile element appends an ItemInfo to resourceFiles, and each
 * attribute is routed by the current tag to version, status or resource fields. Later, runDownload
 * walks that list in order: it unzips entries whose URI ends in "zip", downloads the rest, and
 * records where the bumf and busf entries were saved. RequestUpdate and the two save methods read
 * those recorded files, so a download must run before them.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bluray.ti.DiscManager;
import org.bluray.vfs.PreparingFailedException;
import org.bluray.vfs.VFSManager;

public class ResourceUpdateHandler extends StatusElementHandler
{
	/** The uri attribute value. */
	protected final String uriKey = "uri";

	/** The fileSizeInBytes attribute value. */
	protected final String fileSizeKey = "fileSizeInBytes";

	/** The localStorage attribute value. */
	protected final String localStorageKey = "localStorage";

	/** The list of resource items. */
	protected ArrayList resourceFiles = new ArrayList();

	/** The resource item that is being processed. */
	protected ItemInfo currentResource;

	/** The device ID. */
	protected String deviceId;

	/** The disc ID. */
	protected String discId;

	/** The bumf file. */
	protected File bumfFile;

	/** The busf file. */
	protected File busfFile;

	/** The target title. */
	protected int targetTitle = 1;

	/** The downloader. */
	protected FileDownloader downloader;

	/** The version. */
	protected int version;

	/**
	 * Passed on to each Unzipper that runDownload creates.
	 */
	private int maxChunks;

	public ResourceUpdateHandler(int maxChunks)
	{
		super();

		this.maxChunks = maxChunks;
		// Both IDs are fixed at construction and become folders in every path that getStoragePath
		// builds.
		this.deviceId = ParseUtil.getCertificateId();
		this.discId = DiscManager.getDiscManager().getCurrentDisc().getId();
	}

	/**
	 * @see unnamed.StatusElementHandler#onElementStart(java.lang.String)
	 */
	public void onElementStart(String name)
	{
	}

	/**
	 * @see unnamed.StatusElementHandler#setElementName(java.lang.String)
	 */
	public void setElementName(String elementName)
	{
		// Sets currentTag directly and does not call the superclass version.
		currentTag = elementName;

		// Bumf and busf entries share the resource list, so they are downloaded like any other
		// entry. The attribute handlers then flag them as bumf or busf.
		if (currentTag.equals("resourceFile") || currentTag.equals("bumfFile") || currentTag.equals("busfFile"))
		{
			currentResource = new ItemInfo();
			resourceFiles.add(currentResource);
		}
	}

	/**
	 * @see unnamed.StatusElementHandler#setStatusCodeText(java.lang.String)
	 */
	public void setStatusCodeText(String text)
	{
		// Only text inside statusCode is kept, and text in any other element is dropped.
		if (currentTag.equals("statusCode"))
			statusCode = text;
	}

	/**
	 * @see unnamed.StatusElementHandler#setAttribute(java.lang.String,
	 *      java.lang.String)
	 */
	public void setAttribute(String name, String value)
	{
		// The first chain handles update and statusCode, and the second chain is separate and
		// handles the resource tags. Since all five tags differ, at most one handler runs for each
		// attribute.
		if (currentTag.equals("update"))
			handleVersionAttr(name, value);
		else if (currentTag.equals("statusCode"))
			handleIdAndType(name, value);

		if (currentTag.equals("resourceFile"))
			handleResourceAttr(name, value);

		else if (currentTag.equals("bumfFile"))
			handleBumfAttr(name, value);
		else if (currentTag.equals("busfFile"))
			handleBusfAttr(name, value);
	}

	protected void handleIdAndType(String key, String value)
	{
		if (key.equals("id"))
		{
			// An id that cannot be parsed becomes 0.
			statusId = ParseUtil.parseInt(value, 0);
		}
		if (key.equals("type"))
		{
			statusType = value;
		}

	}

	protected void handleVersionAttr(String key, String value)
	{
		if (key.equals("version"))
			this.version = ParseUtil.parseInt(value, 0);
		else if (key.equals("targetTitle"))
			this.targetTitle = ParseUtil.parseInt(value, 1);
	}

	protected void handleResourceAttr(String key, String value)
	{
		handleResourceFields(key, value);
	}

	protected void handleResourceFields(String key, String value)
	{
		if (key.equals(uriKey))
		{
			currentResource.setTitle(value);
			// Any URI ending in "zip", such as "data.zip", is flagged locked, and runDownload
			// hands locked entries to the Unzipper instead of the plain downloader.
			if (value.endsWith("zip"))
			{
				TraceLog.log("Found zip file: " + value, 400);
				currentResource.setLocked(true);
			}
		}
		else if (key.equals(fileSizeKey))
			currentResource.setLabel(value);
		else if (key.equals(localStorageKey))
			currentResource.setDescription(value);
	}

	protected void handleBumfAttr(String key, String value)
	{
		// The enabled flag marks this entry as the bumf file, and runDownload checks it.
		if (!currentResource.isEnabled())
			currentResource.setEnabled(true);
		handleResourceFields(key, value);
	}

	protected void handleBusfAttr(String key, String value)
	{
		// The visible flag marks this entry as the busf file in the same way.
		if (!currentResource.isVisible())
			currentResource.setVisible(true);
		handleResourceFields(key, value);
	}

	/**
	 * Gets the status ID.
	 * 
	 * @return The status ID.
	 */
	public int getStatusId()
	{
		return statusId;
	}

	/**
	 * Gets the status code.
	 * 
	 * @return The status code.
	 */
	public String getStatusCode()
	{
		return statusCode;
	}

	/**
	 * Gets the status type.
	 * 
	 * @return The status type.
	 */
	public String getStatusType()
	{
		return statusType;
	}

	/**
	 * Gets the total size.
	 * 
	 * @return The total size.
	 */
	public long getTotalSize()
	{
		long totalSize = 0;

		int size = resourceFiles.size();
		for (int i = 0; i < size; i++)
		{
			ItemInfo res = (ItemInfo) resourceFiles.get(i);

			// A size that cannot be parsed counts as 0. For example, labels "100" and "abc" give a
			// total of 100.
			totalSize += ParseUtil.parseLong(res.getLabel(), 0L);
		}

		return totalSize;
	}

	/**
	 * Downloads the resources.
	 * 
	 * @param listener
	 *            The progress listener.
	 * @param persistent
	 *            Whether to use the disc-specific storage path.
	 */
	public void downloadResources2(ProgressListener listener, boolean persistent)
	{
		runDownload(listener, persistent);
	}

	protected void runDownload(ProgressListener listener, boolean persistent)
	{
		TraceLog.log("UpdateResponseHandler downloadResources()", 400);

		// A new downloader is created on each run, so cancelDownload reaches only the latest one.
		downloader = new FileDownloader();
		downloader.setListener(listener);

		String storagePath = getStoragePath(persistent);

		// Unzipper for zipped files.
		Unzipper unzipper = new Unzipper(maxChunks, storagePath);
		unzipper.setListener(listener);

		try
		{
			int size = resourceFiles.size();
			for (int i = 0; i < size; i++)
			{
				ItemInfo res = (ItemInfo) resourceFiles.get(i);

				TraceLog.log("Downloading " + res.getTitle(), 300);
				// The localStorage attribute gives the target path relative to the storage root.
				File destFile = new File(storagePath, res.getDescription());
				// The canonical path check turns away a value like "../x" that would resolve
				// outside the storage root. The IOException reaches the catch below, and from
				// there it goes to downloadError.
				if (!isWithinDirectory(new File(storagePath), destFile))
					throw new IOException("Invalid local storage location: " + res.getDescription());

				TraceLog.log("destination " + destFile.getAbsolutePath(), 300);

				// These targets are recorded before the transfer, so they stay set even if that
				// transfer fails.
				if (res.isEnabled())
					bumfFile = destFile;
				if (res.isVisible())
					busfFile = destFile;

				if (res.isLocked())
				{			
					// A failed unzip is reported as a timeout and ends the run, and the remaining
					// entries are skipped.
					if (!unzipper.unzip(res))
					{
						listener.downloadError(new Exception("File Unzip Timeout Reached."));
						return;
					}
				}
				else
				{
					// A failed download calls downloadFailed and ends the run, so downloadComplete
					// is not called.
					if (!downloader.downloadFile(res.getTitle(), destFile))
					{
						listener.downloadFailed();
						return;
					}
				}
			}

			// Reached only after every entry succeeded, and straight away when the list is empty.
			listener.downloadComplete();
		}
		catch (Exception e)
		{
			listener.downloadError(e);
		}
	}

	private static boolean isWithinDirectory(File base, File file) throws IOException
	{
		String basePath = base.getCanonicalPath();
		// The trailing separator makes sure that with base "/a/b", the path "/a/bc/x" fails the
		// check while "/a/b/x" passes.
		if (!basePath.endsWith(File.separator))
			basePath += File.separator;
		return file.getCanonicalPath().startsWith(basePath);
	}

	/**
	 * Saves the bumf to a file.
	 * 
	 * @param filename
	 *            The filename.
	 * @throws IOException
	 */
	public void saveBumfTo(String filename) throws IOException
	{
		// Always writes under the persistent path that includes the disc ID, whatever mode the
		// download used. The bumf file must already be recorded.
		String deviceRoot = getStoragePath(true);
		File vfsRoot = new File(deviceRoot);

		File out = new File(vfsRoot, filename);
		DiscFileCache.copyFile(bumfFile, out);
	}

	/**
	 * Saves the busf to a file.
	 * 
	 * @param filename
	 *            The filename.
	 * @throws IOException
	 */
	public void saveBusfTo(String filename) throws IOException
	{
		String deviceRoot = getStoragePath(true);
		File vfsRoot = new File(deviceRoot);

		File out = new File(vfsRoot, filename);
		DiscFileCache.copyFile(busfFile, out);
	}

	/**
	 * Cancels the download.
	 */
	public void cancelDownload()
	{
		// A download must have been started first, because downloader is only assigned in
		// runDownload.
		downloader.cancelDownload();
	}

	protected String getStoragePath(boolean persistent)
	{
		StringBuffer path = new StringBuffer();
		// For example, with root "/bu", device "D" and disc "X", this yields "/bu/D/X" when
		// persistent and "/bu/D" otherwise, using "/" as the separator.
		path.append(BdEnvironment.getBindingUnitRoot());
		path.append(File.separator);

		path.append(deviceId);
		if (persistent)
		{
			path.append(File.separator);
			path.append(discId);
		}

		return path.toString();
	}

	public void requestUpdate() throws PreparingFailedException
	{
		try
		{
			// Any verification failure is only printed, and the update request goes ahead anyway.
			verifyFiles();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		TraceLog.log("Request Updating", 300);
		TraceLog.log("bumf path " + bumfFile.getAbsolutePath(), 400);
		TraceLog.log("busf path " + busfFile.getAbsolutePath(), 400);
		// Both bumfFile and busfFile must have been recorded by a download beforehand.
		VFSManager.getInstance().requestUpdating(bumfFile.getAbsolutePath(), busfFile.getAbsolutePath(), true);
	}

	protected void verifyFiles() throws Exception
	{
		// Reads the bumf file to get the list of files it names.
		AssetListParser parser = new AssetListParser();
		ConfigLoader.loadFromFile(bumfFile, parser);

		ArrayList files = parser.getFiles();
		for (int i = 0; i < files.size(); i++)
		{
			File f = (File) files.get(i);

			// A missing file is only logged, so verification never stops at one.
			if (!f.exists())
			{
				String absolutePath = f.getAbsolutePath();
				File bdRoot = new File((BdEnvironment.getBindingUnitRoot()));

				// Removes the root prefix for the log message, so this step relies on each listed
				// file lying under the binding unit root.
				String relativePath = absolutePath.substring(bdRoot.getAbsolutePath().length());
				TraceLog.log(relativePath + " does not exist!", 200);
			}
		}
	}
}
