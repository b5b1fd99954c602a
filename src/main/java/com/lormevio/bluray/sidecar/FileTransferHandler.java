package com.lormevio.bluray.sidecar;

/**
 * Decides whether a second-screen device may send a file to the disc, and follows the transfers
 * it allows.
 */
public interface FileTransferHandler extends FileTransferProgress
{
    /**
     * Brings up the menu that shows file transfers.
     */
    void snapToFileTransferMenu();

    /**
     * Whether the title playing now takes files at all.
     */
    boolean isFileTransferAvailableInCurrentTitle();

    /**
     * Whether this file may be sent.
     */
    boolean isFileTransferPermitted(String fileName, long fileSize);
}
