package com.lormevio.bluray.sidecar;

/**
 * Receives the commands a second-screen sidecar device sends to the disc and the responses it
 * sends back to the disc's own commands.
 */
public interface CommandHandler
{
    /**
     * A command arrived from the device.
     */
    void commandReceived(SidecarCommand command);

    /**
     * The device answered a command the disc sent.
     *
     * @param command the command that was answered
     * @param response the device's answer
     */
    void responseReceived(SidecarCommand command, SidecarResponse response);
}
