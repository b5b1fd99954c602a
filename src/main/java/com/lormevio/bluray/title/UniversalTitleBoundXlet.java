/*
 * Extends the title-change xlet so that other xlets can read, write and delete files in this
 * application's persistent storage area over inter-xlet communication. initXlet stores the context
 * and binds this object in the IXC registry under "DataIO", and destroyXlet unbinds it before
 * delegating to the superclass. setFile and getFile map a caller's name to a file under the
 * persistent root, organisation id and application id, reject names that resolve outside that
 * directory, and report any failure as a RemoteException. resolvePath reads the stored context, so
 * the file methods rely on initXlet having run first.
 */
package com.lormevio.bluray.title;

import com.lormevio.bluray.data.DataIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;

import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

import org.dvb.io.ixc.IxcRegistry;

import unnamed.DebugLog;
import unnamed.TitleChangeXlet;

public class UniversalTitleBoundXlet extends TitleChangeXlet
    implements DataIO
{
  //
  // Instance Variables
  //
  private XletContext xletContext2;

  //
  // Xlet Interface Methods
  //

  public void initXlet(XletContext context) throws XletStateChangeException
  {
    try
    {
      // The superclass is initialised before the bind, so it is set up before any remote caller
      // can reach this object; the finally block still logs the end if it throws.
      super.initXlet(context);

      DebugLog.log(1, "UniversalTitleBoundXlet - initXlet[start]");

      // save the xlet context
      xletContext2 = context;

      // bind to the registry
      try
      {
        DebugLog.log(1, "Binding DataIO");
        // A failed bind is logged and swallowed, so initXlet still succeeds but no other xlet can
        // look up DataIO.
        IxcRegistry.bind(xletContext2, "DataIO", this);
      }
      catch (Exception e)
      {
        DebugLog.log(1, "Failed to bind DataIO", e);
        e.printStackTrace();
      }
    }
    finally
    {
      DebugLog.log(1, "UniversalTitleBoundXlet - initXlet[end]");
    }
  }

  public void startXlet() throws XletStateChangeException
  {
    try
    {
      DebugLog.log(1, "UniversalTitleBoundXlet - startXlet[start]");

      // call super
      super.startXlet();
    }
    finally
    {
      DebugLog.log(1, "UniversalTitleBoundXlet - startXlet[end]");
    }
  }

  public void destroyXlet(boolean unconditional) throws XletStateChangeException
  {
    DebugLog.log(1, "UniversalTitleBoundXlet - destroyXlet[start]");

    try
    {
      DebugLog.log(1, "unbind DataIO");
      // Unbinding comes before super.destroyXlet and its failure is swallowed, so the superclass
      // is destroyed even if the name was never bound.
      IxcRegistry.unbind(xletContext2, "DataIO");
    }
    catch (Exception e)
    {
      DebugLog.log(1, "Failed to unbind DataIO", e);
      e.printStackTrace();
    }

    // call super
    super.destroyXlet(unconditional);
  }

  public void setFile(String filename, byte[] data) throws RemoteException
  {
    try
    {
      File destFile = resolvePath(filename);

      // a null payload deletes the file
      if (data == null)
      {
        destFile.delete();
      }
      else
      {
        writeFile(destFile, data);
      }

    }
    catch (Exception e)
    {
      // Any failure, including a name rejected by resolvePath or a missing parent directory,
      // reaches the remote caller as a RemoteException carrying the cause.
      throw new RemoteException("Unable to setFile " + filename, e);
    }
  }

  private void writeFile(File destFile, byte[] data) throws IOException
  {
    FileOutputStream fos = new FileOutputStream(destFile);
    try
    {
      fos.write(data);
    }
    finally
    {
      fos.close();
    }
  }

  private byte[] readFile(File file) throws IOException
  {
    FileInputStream fis = new FileInputStream(file);

    // The buffer is sized from the length at open time; if end of stream comes early the loop
    // stops and the unread tail stays zero.
    byte[] buf = new byte[(int) file.length()];
    try
    {
      int offset = 0;
      int remaining = buf.length;
      while (offset < buf.length)
      {
        int read = fis.read(buf, offset, remaining);
        if (read == -1)
          break;

        // update offset and remaining
        offset += read;
        remaining -= read;
      }
    }
    finally
    {
      fis.close();
    }
    return buf;
  }

  public byte[] getFile(String filename) throws RemoteException
  {
    try
    {
      File srcFile = resolvePath(filename);

      return readFile(srcFile);
    }
    catch (Exception e)
    {
      throw new RemoteException("Unable to getFile " + filename, e);
    }
  }

  private File resolvePath(String filename)
  {
    StringBuffer path = new StringBuffer();
    path.append(System.getProperty("dvb.persistent.root"));
    path.append(File.separator);
    path.append(xletContext2.getXletProperty("dvb.org.id"));
    path.append(File.separator);
    path.append(xletContext2.getXletProperty("dvb.app.id"));
    path.append(File.separator);
    // baseDir is fixed before the name is appended; for example "scores.dat" gives
    // root/org/app/scores.dat, while "../other/x" canonicalises outside baseDir and is rejected.
    File baseDir = new File(path.toString());
    path.append(filename);

    DebugLog.log(1, path.toString());

    File file = new File(path.toString());
    if (!isWithin(baseDir, file))
    {
      throw new IllegalArgumentException("Invalid file name " + filename);
    }
    return file;
  }

  private static boolean isWithin(File baseDir, File file)
  {
    try
    {
      String basePath = baseDir.getCanonicalPath();
      // The trailing separator stops a sibling such as root/org/app2/x from matching a base of
      // root/org/app by prefix alone.
      if (!basePath.endsWith(File.separator))
      {
        basePath += File.separator;
      }
      return file.getCanonicalPath().startsWith(basePath);
    }
    catch (IOException e)
    {
      // A path that cannot be canonicalised counts as outside the base directory.
      return false;
    }
  }

}
