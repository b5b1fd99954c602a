package unnamed;

import com.lormevio.bluray.sidecar.FileTransferProgress;

/**
 * NoOp implementation to enable derivation preventing requiring the programmer
 * to implement every method.
 * 
 */
public class FileTransferAdapter extends MenuNode implements FileTransferProgress {

    public FileTransferAdapter(MenuNode parent, int count) {
        super(parent, count);
    }

    /**
     * {@inheritDoc}.
     */
    public void onTransferStarted(long totalSize) {

        // Nothing
    }

    /**
     * {@inheritDoc}.
     */
    public void onTransferProgress(int percentAmount) {

        // Nothing
    }

    /**
     * {@inheritDoc}.
     */
    public void onTransferComplete(long timeStamp, long fileSize) {

        // Nothing
    }

    /**
     * {@inheritDoc}.
     */
    public void onTransferCancelled() {

        // Nothing
    }

    /**
     * {@inheritDoc}.
     */
    public void onTransferError(Throwable throwable) {

        // Nothing
    }
}
