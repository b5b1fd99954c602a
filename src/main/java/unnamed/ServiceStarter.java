package unnamed;

import java.util.Enumeration;

import org.dvb.application.AppAttributes;
import org.dvb.application.AppID;
import org.dvb.application.AppProxy;
import org.dvb.application.AppsDatabase;
import org.dvb.application.CurrentServiceFilter;

/**
 * Locates an application of the current service by name via the {@link AppsDatabase} and asks
 * its {@link AppProxy} to start it if it has not been started yet.
 */
public class ServiceStarter {

    /**
     * Iterates through Apps Database looking for a service with the same name as the {@code arg}
     * then obtains its {@link AppProxy}
     * directly by its {@link AppID} in order to start the service Xlet if it is not started
     *
     * @param serviceName the name of the service to start
     */
    public ServiceStarter(String serviceName) {
        // The constructor itself starts the lookup, so creating an instance may request an
        // application start.
        startService(serviceName);
    }

    /**
     * Does nothing when no application of that name is signalled for the current service or no
     * proxy is returned; start() is requested only while the state equals 2.
     */
    public void startService(String serviceName) {
        AppID appId = findAppId(serviceName);
        if (appId != null) {
            AppProxy proxy = getAppProxy3(appId);
            if (proxy != null) {
                Logger.log(2, "Service State: " + proxy.getState());
                // state 2: the application has not been started
                if (proxy.getState() == 2) {
                    Logger.log(2, "Service is not started, requesting start()");
                    proxy.start();
                }
            }
        }
    }

    private AppID findAppId(String arg) {

        // Only applications of the current service are searched; a null enumeration ends the
        // search at once.
        Enumeration e = AppsDatabase.getAppsDatabase().getAppAttributes(new CurrentServiceFilter());
        if (e == null) {
            Logger.log(2, "apps database contains no AppAttributes, cannot search for: " + arg);
            return null;
        }
        Logger.log(2, "querying apps database for app: " + arg);

        while (e.hasMoreElements()) {
            AppAttributes attrs = (org.bluray.application.AppAttributes) e.nextElement();
            String name = attrs.getName();
            Logger.log(2, name);
            // Names must match exactly and case-sensitively; the first match wins and later
            // entries with the same name are ignored.
            if (attrs.getName().equals(arg)) {
                return attrs.getIdentifier();
            }
        }
        Logger.log(2, "Could not find app: " + arg);

        return null;
    }

    private AppProxy getAppProxy3(AppID appID) {
        return AppsDatabase.getAppsDatabase().getAppProxy(appID);
    }
}
