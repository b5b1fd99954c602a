package bootloader;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

import org.dvb.io.ixc.IxcRegistry;

import com.lormevio.bdlive.BootloaderListener;

/**
 * Stand-in for the disc's bootloader, another program on the disc that is not part of this
 * project. All the menu application shows of it is its name in the apps database
 * ("BootloaderXlet", which the menu starts through ServiceStarter) and the one call it makes back
 * over inter-xlet communication: BootloaderListener.onBootloaderState(int) on the menu
 * application's "/7fff5553/4001/BootloaderListener". This xlet makes that call once, when
 * started, with the state given as its first argument (disc/make_disc.py writes it from the
 * run's BOOTLOADER_STATE setting, default 5). It updates nothing.
 * <p>
 * libbluray loads and initializes every application of a title when the title starts, also one
 * that is only present (not autostarted); a player leaves that one not loaded until something
 * starts it, and ServiceStarter starts it only then (AppProxy.NOT_LOADED). So the first load of
 * each title gives itself back at once (notifyDestroyed): the application is then not loaded
 * until the menu application starts it.
 */
public class BootloaderXlet implements Xlet
{
  private static boolean loadedByTitle;
  private XletContext context;

  public void initXlet(XletContext context)
  {
    this.context = context;
    if (!loadedByTitle)
    {
      loadedByTitle = true;
      context.notifyDestroyed();
    }
  }

  public void startXlet()
  {
    String[] args = (String[]) context.getXletProperty(XletContext.ARGS);
    int state = args != null && args.length > 0 ? Integer.parseInt(args[0]) : 5;
    try
    {
      BootloaderListener listener = (BootloaderListener) IxcRegistry.lookup(context,
          "/7fff5553/4001/BootloaderListener");
      System.out.println("BootloaderXlet stand-in - onBootloaderState " + state);
      listener.onBootloaderState(state);
    }
    catch (Exception e)
    {
      System.out.println("BootloaderXlet stand-in - no BootloaderListener: " + e);
    }
  }

  public void pauseXlet()
  {
  }

  public void destroyXlet(boolean unconditional)
  {
  }
}
