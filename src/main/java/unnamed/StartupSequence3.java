package unnamed;

/**
 * Starts playback through its streaming controller.
 */
public class StartupSequence3 implements MenuListener
{
	private PlayerHost controller;
	private boolean ready;
	

	public void onOpen ()
	{
		this. ready = true;
	}


	/**
	 * Sets the controller used to start playback.
	 * 
	 * @see #getController()
	 */
	public void onSelect(PlayerHost controller)
	{
		this. controller = controller;
	}

	public PlayerHost getController()
	{
		return this. controller;
	}

	/**
	 * Starts playback if the controller is buffering.
	 * 
	 * @see #getController()
	 */
	public void onClose()
	{
		TraceLog.log("StartupSequence - beginPlayback", 400);
		
		if(this.getController() != null)
		{
			// Playback is started by reset only while the controller is transitioning. Otherwise
			// the request is only logged.
			if(this.getController().isTransitioning())
				this.getController().reset();
			else
				TraceLog.log("StreamingController is not buffering before playback. Ignoring beginPlayback request.", 400);
		}
		else
		{
			TraceLog.log("StartupSequence does not have StreamingController instance. Cannot start playback.", 400);
		}
	}
}
