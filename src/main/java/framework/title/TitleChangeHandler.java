package framework.title;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Receives title start and destroy notices from a title-bound xlet over inter-xlet
 * communication.
 */
public interface TitleChangeHandler extends Remote
{
  public void titleStarted(int titleId) throws RemoteException;

  public void titleDestroyed(int titleId) throws RemoteException;
}
