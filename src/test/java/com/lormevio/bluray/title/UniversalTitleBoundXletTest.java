/*
 * Tests the xlet's file access as the menu application calls it. setUp points the persistent root
 * at a folder under target, creates the xlet's org/app folder there, and injects a context by
 * reflection so the xlet knows its ids. Each test then goes through setFile and getFile and checks
 * the disk directly. A name that climbs out of the app folder or into a sibling must fail with a
 * RemoteException caused by IllegalArgumentException, and so must reading a missing file.
 */
package com.lormevio.bluray.title;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Field;
import java.rmi.RemoteException;

import javax.tv.xlet.XletContext;

import org.junit.Before;
import org.junit.Test;

/**
 * DataIO as the menu application reaches it: files under this xlet's persistent folder.
 */
public class UniversalTitleBoundXletTest
{
  private File appDir;
  private UniversalTitleBoundXlet xlet;

  @Before
  public void setUp() throws Exception
  {
    File root = new File("target/test-runs/dataio").getAbsoluteFile();
    System.setProperty("dvb.persistent.root", root.getPath());
    // The folder is root/orgId/appId, built from the same ids the injected context returns below
    // (7fff5553 and 4000), so the xlet and the test look at one place.
    appDir = new File(root, "7fff5553/4000");
    appDir.mkdirs();
    xlet = new UniversalTitleBoundXlet();
    // outside the player initXlet can't bind over IXC, so the context it keeps is set here
    Field context = UniversalTitleBoundXlet.class.getDeclaredField("xletContext2");
    context.setAccessible(true);
    context.set(xlet, new XletContext()
    {
      public void notifyDestroyed() {}
      public void notifyPaused() {}
      public void resumeRequest() {}
      public Object getXletProperty(String key)
      {
        if ("dvb.org.id".equals(key))
          return "7fff5553";
        if ("dvb.app.id".equals(key))
          return "4000";
        return null;
      }
    });
  }

  @Test
  public void writesReadsAndDeletesUnderTheAppFolder() throws Exception
  {
    byte[] data = "cookie=1".getBytes("UTF-8");
    // The leading slash is given as the menu application passes it; the file still lands directly
    // in the app folder, as the next assertion checks.
    xlet.setFile("/cookie", data);
    assertTrue(new File(appDir, "cookie").isFile());
    assertArrayEquals(data, xlet.getFile("/cookie"));

    // Null data deletes the file rather than writing an empty one.
    xlet.setFile("/cookie", null);
    assertFalse(new File(appDir, "cookie").exists());
    // deleting what is gone is no error
    xlet.setFile("/cookie", null);
  }

  @Test
  public void refusesNamesThatLeaveTheAppFolder() throws Exception
  {
    try
    {
      xlet.setFile("/../4001/evil", new byte[] {1});
      fail("a name outside the folder was written");
    }
    catch (RemoteException e)
    {
      assertTrue(e.getCause() instanceof IllegalArgumentException);
    }
    // Besides the exception, the refused write must leave nothing on disk in the other app's
    // folder.
    assertFalse(new File(appDir.getParentFile(), "4001/evil").exists());
    try
    {
      // "4000x" is a sibling of the folder, not inside it
      xlet.getFile("x/../../4000x/secret");
      fail("a sibling folder was read");
    }
    catch (RemoteException e)
    {
      assertTrue(e.getCause() instanceof IllegalArgumentException);
    }
  }

  @Test(expected = RemoteException.class)
  public void aMissingFileIsARemoteError() throws Exception
  {
    xlet.getFile("/nothing-here");
  }
}
