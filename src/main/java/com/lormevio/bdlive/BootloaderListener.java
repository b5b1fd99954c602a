package com.lormevio.bdlive;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote (IXC) interface through which the bootloader xlet reports its state to the menu
 * application, which binds an implementation as "BootloaderListener".
 */
public interface BootloaderListener extends Remote
{
    /**
     * Called by the bootloader xlet each time its state changes.
     *
     * @param state the bootloader's new state
     */
    void onBootloaderState(int state) throws RemoteException;
}
