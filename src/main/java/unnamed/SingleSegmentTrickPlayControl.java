/*
 * Ends the current content when started, but only while it is active; otherwise it logs and
 * returns.
 */
package unnamed;

public class SingleSegmentTrickPlayControl extends ContentPlaybackBase
{
	public SingleSegmentTrickPlayControl(ConnectionHandler tracker, PlayerHost host)
	{
		super(tracker, host);
	}

	public void onStart()
	{
		TraceLog.log("SingleSegmentTrickPlayControl.skipNext()", 400);

		if(!this.isActive())
		{
			TraceLog.log("content is not playing. returning.", 400);
			return;
		}
		this.onContentEnd();
	}


}
