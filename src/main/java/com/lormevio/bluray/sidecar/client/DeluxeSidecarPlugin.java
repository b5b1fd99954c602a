package com.lormevio.bluray.sidecar.client;

import com.lormevio.bluray.sidecar.SidecarCommand;
import com.lormevio.bluray.sidecar.SidecarResponse;

/**
 * The disc's side of the link to second-screen devices: a client registers with it, names the
 * device commands it handles, and sends commands and responses to the devices.
 */
public interface DeluxeSidecarPlugin
{
    /**
     * Starts serving the client; calling it again while registered does nothing.
     */
    void registerClient();

    /**
     * Ends the link to the devices.
     */
    void close();

    /**
     * Device commands of this name go to the client's commandReceived.
     */
    void registerCommandHandler(String name);

    void unregisterCommandHandler(String name);

    /**
     * Sends a command to the connected device; its answer comes to the client's
     * responseReceived.
     */
    void sendCommand(SidecarCommand command);

    /**
     * Answers a command the client received from a device.
     */
    void sendResponse(SidecarCommand command, SidecarResponse response);
}
