/*
 * LogProxy is created only when BdLiveConfig reports analytics as available. Without it, every
 * send method drops its message. The helper methods fill a missing label or value with null and a
 * missing action with -1. logState, onSelect and logDetail go to warn, and logStop and logPause go
 * to error, with logPause passing its code as the action.
 */
package unnamed;

/**
 * Forwards menu statistics to a {@link LogProxy} while the menu is connected
 */
public class StatsLogger implements SelectionListener
{

	private LogProxy logProxy;
	private UniversalMenuXlet menuXlet;

	public StatsLogger(String appId, String appVersion, MenuMessageQueue eventQueue, UniversalMenuXlet menuXlet)
	{
		if (BdLiveConfig.getInstance().isAnalyticsAvailable())
		{
			logProxy = new LogProxy(appId, appVersion, eventQueue);
		}
		this.menuXlet = menuXlet;
	}

	public void logEvent(String category, int action)
	{
		logMessage(category, null, null, action);
	}
	
	public void logStart(String category, String label)
	{
		logMessage(category, label, null, -1);
	}

	public void logMessage(String category, String label, String value,
			int action)
	{
		// The connection is checked on every call, so a message sent while disconnected is dropped
		// here rather than held.
		if (logProxy != null && menuXlet.isConnected())
		{
			logProxy.trackAction(category, label, value, action);
		}
	}
	
	public void logState(String category)
	{
		warn(category, null, null, -1);
	}
	
	public void onSelect(String category, String label)
	{
		warn(category, label, null, -1);
	}

	public void logDetail(String category, String label, String value)
	{
		warn(category, label, value, -1);
	}
	
	public void warn(String category, String label, String value, int action)
	{
		if (logProxy != null && menuXlet.isConnected())
		{
			logProxy.warn(category, label, value, action);
		}
	}
	
	public void logStop(String category, String label)
	{
		error(category, label, null, -1);
	}
	
	public void logPause(String category, String label, int code)
	{
		error(category, label, null, code);
	}
	
	public void error(String category, String label, String value, int action)
	{
		if (logProxy != null && menuXlet.isConnected())
		{
			logProxy.error(category, label, value, action);
		}
	}

	public void flush()
	{
		// flush shuts the proxy down; when analytics are off it does nothing.
		if (logProxy != null)
		{
			logProxy.shutdown();
		}
	}

}
