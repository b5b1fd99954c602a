package unnamed;

/**
 * Told about a download of update files: the bytes of each chunk read, and how the whole
 * download ended.
 */
public interface ProgressListener {

    /**
     * Called after each read with the number of bytes read; -1 at the end of a file.
     */
    public void onProgress(long bytesRead);

    /** Every file was downloaded or unzipped. */
    public void downloadComplete();

    /** A download stopped before the end of its file (it was cancelled or timed out). */
    public void downloadFailed();

    /** The download ended with an error. */
    public void downloadError(Exception error);
}
