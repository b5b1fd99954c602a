package com.lormevio.bluray.sidecar;

/**
 * Told how a file transfer from a second-screen device goes: its start, its progress, and how
 * it ended.
 */
public interface FileTransferProgress
{
    /**
     * @param totalSize the size of the file in bytes
     */
    void onTransferStarted(long totalSize);

    /**
     * @param percentage the share of the file received so far, 0 to 100
     */
    void onTransferProgress(int percentage);

    /**
     * @param size the size of the file received in bytes
     * @param timeMillis the time the transfer ended, in milliseconds since 1970
     */
    void onTransferComplete(long size, long timeMillis);

    void onTransferCancelled();

    void onTransferError(Throwable throwable);
}
