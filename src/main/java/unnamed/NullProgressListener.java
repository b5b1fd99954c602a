package unnamed;

/**
 * A ProgressListener that ignores every call; FileDownloader uses it until a listener is set.
 */
class NullProgressListener implements ProgressListener {

    public void onProgress(long bytesRead) {
    }

    public void downloadComplete() {
    }

    public void downloadFailed() {
    }

    public void downloadError(Exception error) {
    }
}
