package com.lormevio.bluray.data;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Reads and writes files under the persistent storage of the xlet that binds it, over
 * inter-xlet communication. A null payload to setFile deletes the file.
 */
public interface DataIO extends Remote
{
  public byte[] getFile(String filename) throws RemoteException;

  public void setFile(String filename, byte[] data) throws RemoteException;
}
