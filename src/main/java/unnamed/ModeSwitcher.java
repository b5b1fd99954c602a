/*
 * Starts another disc title from the running application: switchTo finds the first service context
 * that is a Blu-ray title context, resolves the title number to a Title through a BD locator and
 * the SI manager, and starts it in that context. Failures are logged and not thrown.
 */
package unnamed;

import javax.tv.service.SIManager;
import javax.tv.service.selection.ServiceContext;
import javax.tv.service.selection.ServiceContextFactory;

import org.bluray.net.BDLocator;
import org.bluray.ti.Title;
import org.bluray.ti.selection.TitleContext;

/**
 * Switches the disc to another title (mode) by starting it in the application's title context.
 */
public class ModeSwitcher
{
    public static void switchTo(int title)
    {
        try
        {
            TitleContext context = getTitleContext();
            // With no title context the switch is logged and skipped.
            if (context == null)
            {
                Logger.log(1, "ModeSwitcher.switchTo - no title context for title", new Integer(title));
                return;
            }
            // Any exception from resolving, casting or starting the title is caught below and
            // logged.
            Title target = (Title) SIManager.createInstance().getService(new BDLocator(null, title, -1));
            Logger.log(2, "ModeSwitcher.switchTo - starting title", new Integer(title));
            context.start(target, true);
        }
        catch (Exception e)
        {
            Logger.log(1, "ModeSwitcher.switchTo - title " + title + " failed", e);
        }
    }

    private static TitleContext getTitleContext()
    {
        ServiceContext[] contexts = ServiceContextFactory.getInstance().getServiceContexts();
        // The first title context found wins; a null array yields null.
        for (int i = 0; contexts != null && i < contexts.length; i++)
        {
            if (contexts[i] instanceof TitleContext)
                return (TitleContext) contexts[i];
        }
        return null;
    }
}
