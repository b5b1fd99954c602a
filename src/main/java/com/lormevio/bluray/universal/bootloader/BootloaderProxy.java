/*
 * Receives bootloader state callbacks from another xlet through the IXC registry and forwards each
 * one as a BootloaderMessage on a message queue instead of acting on it directly. bind and unbind
 * register and remove this object under "BootloaderListener" and record the outcome in a flag.
 */
package com.lormevio.bluray.universal.bootloader;

import com.lormevio.bdlive.BootloaderListener;
import com.lormevio.bluray.msg.MessageQueue;

import java.rmi.RemoteException;

import javax.tv.xlet.XletContext;

import org.dvb.io.ixc.IxcRegistry;

import unnamed.BootloaderMessage;
import unnamed.DebugLog;
import unnamed.UniversalMenuXlet;

public class BootloaderProxy implements BootloaderListener
{
  //
  // Instance Variables
  //
  private XletContext xletContext;
  private MessageQueue messageQueue;
  private UniversalMenuXlet target;
  private boolean bound = false;

  //
  // Constructor
  //
  public BootloaderProxy(XletContext context, MessageQueue queue)
  {
    this.xletContext = context;
    this.messageQueue = queue;
    // The queue must also be a UniversalMenuXlet; any other queue makes this cast throw
    // ClassCastException.
    this.target = (UniversalMenuXlet)this.messageQueue;
  }

  //
  // Initialization Methods
  //

  public void bind()
  {
    try
    {
      // bind to the registry
      IxcRegistry.bind(xletContext, "BootloaderListener", this);
      // Set only after bind succeeds; a failed unbind leaves it true.
      bound = true;

      DebugLog.log(1, "BootloaderProxy - binded successfully");
    }
    catch (Exception e)
    {
      DebugLog.log(1, "Exception binding remote bootloader listener", e);
    }
  }

  public void unbind()
  {
    try
    {
      IxcRegistry.unbind(xletContext, "BootloaderListener");
      bound = false;

      DebugLog.log(1, "BootloaderProxy - unbinded successfully");
    }
    catch (Exception e)
    {
      DebugLog.log(1, "Exception unbinding remote bootloader listener", e);
    }
  }

  //
  // BootloaderListener Interface Implementation
  //
  public void onBootloaderState(int state) throws RemoteException
  {
    DebugLog.log(2, "BootloaderProxy - onBootloaderState - postMessage - state = " + state);
    // The proxy passes itself as the message source, so a handler can reach the owning xlet
    // through getTarget.
    messageQueue.postMessage(new BootloaderMessage(this, state));
  }

  //
  // Bindable Component Methods
  //

  public boolean isBound()
  {
    return bound;
  }

  //
  // Accessor Methods
  //
  public static UniversalMenuXlet getTarget(BootloaderProxy proxy)
  {
    return proxy.target;
  }

}
