/*
 * Drives a set of registered PlaybackControl2 views frame by frame from wall-clock time. Callers
 * edit the live tasks list through addView and removeView. Each pass first copies that list into
 * activeTasks, so a view that edits the list mid-pass does not disturb the loop. step turns
 * elapsed milliseconds into a frame count and passes the number of skipped frames to advance.
 * showView resets the clock and keeps stepping until the given view is paused.
 */
package unnamed;

import java.util.ArrayList;

public class FrameScheduler extends Ticker implements ViewHost
{

	private ArrayList tasks;
	private ArrayList activeTasks;
	private int interval;
	private long lastFrame;
	private long startTime;

	public FrameScheduler(int frameDuration)
	{
		interval = frameDuration;
		tasks = new ArrayList();
		activeTasks = new ArrayList();

	}
	
	
	/**
	 * Plays every registered view once, then empties the registration list.
	 */
	public void flush()
	{
		snapshotTasks();
		
		for (int i = 0; i < activeTasks.size(); ++i)
		{
			PlaybackControl2 view = (PlaybackControl2)activeTasks.get(i);
			view.play();
        }
		tasks.clear();
	}

	private void snapshotTasks()
	{
		activeTasks.clear();
		int size = tasks.size();
		for (int i = 0; i < size; ++i)
		{
			activeTasks.add(tasks.get(i));
        }
	}

	
	public void addView(PlaybackControl2 view)
	{
		tasks.add(view);
	}
	
	public void removeView(PlaybackControl2 view)
	{
		tasks.remove(view);
	}
	
	public boolean containsView(PlaybackControl2 view)
	{
		return tasks.contains(view);
	}

	/**
	 * Seeks each view that is still registered by frameDelta, then plays any view that is paused.
	 * The clock is read at most once, for the first ended view; the rest get -1. Returns whether
	 * any views were registered when the pass began.
	 */
	public boolean advance(int frameDelta)
	{
		int timestamp = -1;
		snapshotTasks();
		int total = activeTasks.size();
		for (int i = 0; i < activeTasks.size(); ++i)
		{
			PlaybackControl2 view = (PlaybackControl2)activeTasks.get(i);
			if (containsView(view))
			{
				if (view.isEnded() && (timestamp == -1))
				{
					timestamp = (int)(DiscSettings.getNanoTime() / 1000000);
                }
				view.seek(frameDelta, timestamp);
            }
		}
		for (int i = 0; i < activeTasks.size(); ++i)
		{
			PlaybackControl2 view = (PlaybackControl2)activeTasks.get(i);
			if (view.isPaused())
			{
				view.play();
            }
		}
		return total > 0;
	}

	public int getInterval()
	{
		return interval;
	}

	
	protected void step()
	{
		long delta = System.currentTimeMillis() - startTime;
		long currentFrame = delta / getInterval();
		// Number of frames skipped since the last step
		int frameDelta = (int)(currentFrame - lastFrame - 1);
		if (frameDelta >= 0)
		{
			advance(frameDelta);
			onFrameAdvanced();
            lastFrame = currentFrame;
        }
	}

	public void showView(PlaybackControl2 view)
	{
		// A value of -1 lets the first step, at frame 0, run with a delta of 0.
		lastFrame = -1;
		startTime = System.currentTimeMillis();

		view.stop();
		while (!view.isPaused())
		{
			step();
			try
			{
				Thread.sleep(1);
			}
			catch (InterruptedException ex)
			{
				// Restores the interrupt flag and stops waiting.
				Thread.currentThread().interrupt();
				break;
			}
		}
	}

	
}
