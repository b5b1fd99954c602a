/*
 * An xlet that reports title start and end to a TitleChangeHandler found in the IXC registry under
 * /orgId/appId/TitleChangeHandler. On start it records the title number from PsrReader. If the
 * application named by the same ids has a proxy whose state is nonzero, it starts that application
 * instead of notifying. On destroy it sends titleDestroyed when shouldNotifyDestroy allows, or
 * when either register no longer matches the recorded title.
 */
package unnamed;

import framework.title.TitleChangeHandler;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

import org.dvb.application.AppID;
import org.dvb.application.AppProxy;
import org.dvb.application.AppsDatabase;
import org.dvb.io.ixc.IxcRegistry;

public class TitleChangeXlet implements Xlet {

    private XletContext xletContext;
    private String handlerPath;
    private AppProxy appProxy;
    private int titleId;

    @Override
    public void initXlet(XletContext xletContext) throws XletStateChangeException {
        this.xletContext = xletContext;
        // Built once here and reused for every registry lookup, so initXlet must run before start
        // or destroy.
        this.handlerPath = "/" + getOrgId() + "/" + getAppIdArg() + "/TitleChangeHandler";
    }

    @Override
    public void startXlet() throws XletStateChangeException {
        try {
            this.titleId = PsrReader.getPsr4Low();

            AppProxy appProxy = getAppProxy2();
            // Any nonzero proxy state starts the application and skips the titleStarted notice.
            if (appProxy != null && appProxy.getState() != 0) {
                appProxy.start();
                return;
            }

            notifyTitleStarted();
        }
        catch(Exception e) {
            // Failures, including a missing registry binding, are printed and startXlet still
            // returns normally.
            e.printStackTrace();
        }
    }

    private void notifyTitleStarted() throws NotBoundException, RemoteException {
        TitleChangeHandler titleChangeHandler = (TitleChangeHandler)
                IxcRegistry.lookup(this.xletContext, this.handlerPath);

        if (titleChangeHandler != null) {
            titleChangeHandler.titleStarted(this.titleId);
        }
    }

    private AppProxy getAppProxy2() {
        // A found proxy is cached, but a null result is not, so the next call repeats the lookup.
        if (this.appProxy != null) {
            return this.appProxy;
        }

        // Both ids are read as hexadecimal, so the fallback "4000" becomes 16384.
        int orgId = Integer.parseInt(getOrgId(), 16);
        int appId = Integer.parseInt(getAppIdArg(), 16);

        AppID appID = new AppID(orgId, appId);
        AppsDatabase appsDatabase = AppsDatabase.getAppsDatabase();
        AppProxy appProxy = appsDatabase.getAppProxy(appID);

        this.appProxy = appProxy;
        return appProxy;
    }

    @Override
    public void pauseXlet() {}

    @Override
    public void destroyXlet(boolean unconditional) throws XletStateChangeException {
        try {
            // Because shouldNotifyDestroy returns true here, the register checks are skipped; an
            // override returning false notifies only when the Gpr650Register or PsrReader value
            // differs from titleId.
            if (shouldNotifyDestroy() ||
                    this.titleId != Gpr650Register.getValue() ||
                    this.titleId != PsrReader.getPsr4Low()) {

                TitleChangeHandler titleChangeHandler = (TitleChangeHandler)
                        IxcRegistry.lookup(this.xletContext, this.handlerPath);

                if (titleChangeHandler != null) {
                    titleChangeHandler.titleDestroyed(this.titleId);
                }
            }
        }
        catch(Exception ignore) {}
    }

    private String getAppIdArg() {
        try {
            // A null argument array or an empty one falls to the catch, and the default app id is
            // used.
            return ((String[])this.xletContext.getXletProperty(XletContext.ARGS))[0];
        }
        catch(Exception e) {}
        return "4000"; // applicationId
    }

    private String getOrgId() {
        final String orgId = (String)this.xletContext.getXletProperty("dvb.org.id");
        if (orgId == null) {
            return "7FFF0001"; // default orgId
        }
        return orgId;
    }

    protected boolean shouldNotifyDestroy() {
        return true;
    }
}
