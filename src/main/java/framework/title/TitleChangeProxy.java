package framework.title;

import com.lormevio.bluray.msg.MessageQueue;

import java.rmi.RemoteException;

import unnamed.TitleChangeMessage;

public class TitleChangeProxy implements TitleChangeHandler
{
  //
  // Static Variables
  //

  private static final Object lock = new Object();

  //
  // Instance Variables
  //
  private final MessageQueue messageQueue;

  //
  // Constructor
  //
  public TitleChangeProxy(MessageQueue queue)
  {
    this.messageQueue = queue;
  }

  //
  // TitleChangeHandler interface methods
  //

  public void titleStarted(int titleId) throws RemoteException
  {
    messageQueue.postMessage(new TitleChangeMessage(0, titleId));
  }

  /**
   * Blocks the caller until the posted message reports done, for at most five 2000 ms waits, about
   * 10 seconds in all.
   */
  public void titleDestroyed(int titleId) throws RemoteException
  {
    // create the message
    TitleChangeMessage message = new TitleChangeMessage(1, titleId);
    messageQueue.postMessage(message);

    // wait here, with an upper timer bounds in case there is never a notification,
    // which there should be
    int i = 0;
    // An interrupt ends the wait early, and the method still returns normally.
    try
    {
      synchronized (lock)
      {
        while (!message.isDone() && i < 5)
        {
          // Waits on the shared static lock; unless something notifies it through getLock(), each
          // wait runs its full 2000 ms. isDone is checked again after every wake-up.
          lock.wait(2000);
          i++;
        }
      }
    }
    catch (InterruptedException e)
    {
      // don't care
    }
  }

  public static Object getLock()
  {
    return lock;
  }

}
