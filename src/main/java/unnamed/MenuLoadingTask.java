package unnamed;

import java.util.HashMap;

/**
 * Task that finishes the menu loading of its owner and reports the result.
 */
class MenuLoadingTask implements Stoppable
{
	private final UniversalMenuXlet owner;

	/**
	 * Constructs a new {@link Stoppable} task.
	 */
	MenuLoadingTask(UniversalMenuXlet owner)
	{
		this. owner = owner;
	}

	// ========= Stoppable Interface Implementation =================================================

	public int getStatus()
	{
		// Always reports status 1.
		return 1;
	}

	public Object execute() throws Throwable
	{
		owner. setLoadingAnimationActive (true);

		// Pending loading tasks are cancelled before waiters are told that loading is done.
		UniversalMenuXlet. cancelLoadingTasks (owner);

		// signal end of loading to the threads waiting on the lock
		synchronized (UniversalMenuXlet. getLoadingLock (owner))
		{
			// The flag is set inside the lock, before notifyAll, so woken threads that re-check it
			// under the same lock see true.
			UniversalMenuXlet. setLoadingDone (owner, true);
			UniversalMenuXlet. getLoadingLock (owner). notifyAll();
		}

		// Both caches are replaced with fresh empty maps after loading.
		UniversalMenuXlet. setPageCache (owner, new HashMap());
		UniversalMenuXlet. setContentCache (owner, new HashMap());

		if (owner. shouldShowLoading())
			owner. resetState();

		owner. setupServices (UniversalMenuXlet. getPlayerRoot (owner). getLanguage());

		return null;
	}


	public void cancel()
	{
	}

	public void onCompleted (int mode, Object result, Throwable cause)
	{
		// Mode 1 sets the bootloader flag and calls onTasksCompleted. Mode 3 logs the cause and
		// shows an error, which requires the owner to be a Messenger. Any other mode does nothing.
		if(mode == 1)
		{
			UniversalMenuXlet. setNeedsBootloader (owner, true);

			owner. onTasksCompleted();

			Logger.log(4, "menuLoadingTask - completed");
		}
		else    if(mode == 3)
		{
			Logger.log(4, "menuLoadingTask", cause);
			
			((Messenger) owner). showError();
		}
	}
}
