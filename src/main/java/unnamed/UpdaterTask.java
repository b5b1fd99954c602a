/*
 * Checks for and installs an update as a job run by the host MenuMessageQueue. execute builds a
 * SoftwareUpdater with player, volume, disc and organization headers, downloads only when the
 * stored version reads "0" and the updater is available and complete, and returns an
 * UpdateOutcome. Download callbacks record failures in error, which execute rethrows. onCompleted
 * stores the outcome, and setStatus either handles a stored outcome at once or sets notifyPending
 * so onCompleted handles it, through onUpdateComplete.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Checks for updates to the BD app.
 *
 */
public class UpdaterTask implements ProgressListener, Refreshable, Job
{
    private final String prfPath;
    private final ErrorListener listener;
    private final MenuMessageQueue host;
    private final DiscProperties discInfo;
    private volatile SoftwareUpdater bootloader;
    private UpdateOutcome result;
    /**
     * The state passed to outcome.apply or host.setMode once an outcome is handled.
     */
    private int pendingState;
    private boolean notifyPending;
    private volatile boolean running = false;
    private Exception error;

    public UpdaterTask(MenuMessageQueue handler, ErrorListener listener)
    {
        this.host = handler;
        this.prfPath = handler.getTitle();
        this.discInfo = new DiscProperties();
        this.listener = listener;
    }

    public void reset()
    {
        result = null;
        notifyPending = false;
        // Clears the stored outcome so the next setStatus waits for this new run.
        host.handleEvent(this);
    }

    public void onDiscReady()
    {
        setStatus(discInfo.getBdlcTitle());
    }

    public void setStatus(int targetState)
    {
        pendingState = targetState;
        // Without an outcome, the request is remembered and the job is queued unless execute has
        // already set running; with one, it is handled at once.
        if(result == null)
        {
	    notifyPending = true;
	    host.resetState();

	    if (!running) host.handleEvent(this);
        }
        else
        {
            onUpdateComplete(result);
        }
    }

    public int getStatus()
    {
        return Integer.MIN_VALUE;
    }

    public Object execute() throws Exception
    {
	Logger.log(1, "Checking for update");
	Logger.log(1, "PRF Path:" + prfPath);
	running = true;
	error = null;
	// Header building runs before the updater exists, so a missing disc or org ID makes execute
	// throw.
	bootloader = new SoftwareUpdater(true, 15000, prfPath, this,
                        buildRequestParams(discInfo), "88897", "universalUpdater.version", "/BDMV/JAR/88897/update.properties");
	if (bootloader.isSupported())
	{
	    Logger.log(1, "bootloader.getCurrentVersion() = ", bootloader.readVersionFromFile());
	    // Only a stored version of "0" leads to a download; any other version returns an outcome
	    // with the bootloader title and no updater.
	    if(bootloader.readVersionFromFile().equals("0"))
	    {
		if(bootloader.isAvailable() && bootloader.isComplete())
		{
			bootloader.startDownload(this);
			// downloadError or refresh may set error during the download, and it is rethrown before
			// anything is saved.
			if(error != null) throw error;
			try
			{
			    bootloader.saveTo("common" + File.separator + "boot.xml");
			    bootloader.loadFrom("common" + File.separator + "boot.bin");
			}
			catch(IOException e)
			{
			    Logger.log(1, "Error backup up bumf file", e);
			}
			return new UpdateOutcome(discInfo.getBdlcTitle(), bootloader, null);
		}
		else
		{
		    throw new Exception("Not enough space for update");
		}
	    }
	    else
	    {
		Logger.log(1, "Non-zero version number.  Reverting to disc package...");
		return new UpdateOutcome(discInfo.getBootloaderTitle(), null, null);
	    }
	}
	else
	{
	    if(error != null) throw error;
	    else
	    {
		Logger.log(1, "No update available");
		return new UpdateOutcome(-1, null, null);
	    }
	}
    }

    public void onCompleted(int reason, Object obj, Throwable error)
    {
	Logger.log(1, "UpdaterTask.done " + reason);
	if (error != null)
	{
	    Logger.log(1, "Updater error:", error);
	}
	// Reason 3 wraps the given error and reason 2 a cancellation, both with -1. Any other reason
	// keeps obj as execute returned it, which must be an UpdateOutcome for the cast.
	if(reason == 3)
        {
	    obj = new UpdateOutcome(-1, null, error);
        }
	else if (reason == 2)
	{
	    obj = new UpdateOutcome(-1, null, new Exception("Update cancelled"));
	}
        result = (UpdateOutcome) obj;
        // If setStatus came first, the host is told it is ready and the outcome is handled now;
        // otherwise the next setStatus handles it.
        if(notifyPending)
        {
            host.notifyReady();
            onUpdateComplete(result);
        }
    }

    public void cancel()
    {
        if(bootloader != null)
        {
            bootloader.pause();
        }
    }

    public void onProgress(long downloadedSize)
    {
    }

    public void downloadFailed()
    {
    }

    public void downloadError(Exception error)
    {
	this.error = error;
    }

    public void downloadComplete()
    {
    }

    public void refresh()
    {
	error = new Exception("Connection timeout");
    }



    private HeaderList buildRequestParams(DiscProperties discInfo) throws Exception
    {
        HeaderList headers = new HeaderList();
        headers.addHeader("Player-Id", BdEnvironment.getDeviceBindingId());
        headers.addHeader("Volume-Id", BdEnvironment.getVolumeId());
        headers.addHeader("Disc-Id", getDiscId(discInfo));
        headers.addHeader("Organization-Id", getOrgId(discInfo));
        return headers;
    }

    private String getDiscId(DiscProperties discInfo) throws Exception
    {
        if (discInfo.getDiscId() == null)
        {
            throw new Exception("Failed to parse updater disc id from disc.properties");
        }
        return discInfo.getDiscId();
    }

    private String getOrgId(DiscProperties discInfo) throws Exception
    {
        if(discInfo.getOrgId() == null)
        {
            throw new Exception("Failed to parse updater org id from disc.properties");
        }
        return discInfo.getOrgId();
    }

    protected void onUpdateComplete(UpdateOutcome outcome)
    {
        try
        {
            // Any Throwable from apply or setMode is logged and also sent to the listener.
            if(outcome.hasError())
            {
                listener.onError(outcome.getError());
            }
            else if(outcome.isValid())
            {
                outcome.apply(host, pendingState);
            }
            else
            {
                host.setMode(pendingState);
            }
        }
        catch (Throwable t)
        {
            Logger.log(1, "Error onUpdateComplete ", t);
            listener.onError(t);
        }
    }
}
