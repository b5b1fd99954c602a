package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads a zipped update file from its uri and unpacks its entries into local storage, under the
 * record's localStorage path below the storage root. A time limit, when set, cancels the unzip.
 */
public class Unzipper {

    private final long timeoutMs;
    private final String root;
    private ProgressListener listener = new NullProgressListener();
    private boolean cancelled;

    /**
     * @param timeoutMs time limit of each unzip in milliseconds; 0 or less for none
     * @param root the storage root the records' localStorage paths are relative to
     */
    public Unzipper(int timeoutMs, String root) {
        this.timeoutMs = timeoutMs;
        this.root = root;
    }

    /**
     * The listener receives the number of bytes written for each chunk; null is ignored.
     */
    public void setListener(ProgressListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Unpacks the zip at the record's title (its uri) into the directory named by its
     * description.
     *
     * @return true when every entry was written, false when the time limit ended the unzip
     * @throws IOException when the zip cannot be read or an entry would land outside the
     *         directory
     */
    public boolean unzip(ItemInfo res) throws IOException {
        File dir = new File(root, res.getDescription());
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath += File.separator;
        }
        TraceLog.log("Unzipping " + res.getTitle() + " to " + dir.getAbsolutePath(), 400);

        setCancelled(false);
        Timer timer = null;
        if (timeoutMs > 0) {
            timer = new Timer(true);
            timer.schedule(new UnzipTimeoutTask(this), timeoutMs);
        }

        InputStream in;
        try {
            in = new URL(res.getTitle()).openStream();
        } catch (IOException e) {
            if (timer != null) {
                timer.cancel();
            }
            throw e;
        }
        ZipInputStream zip = new ZipInputStream(in);
        try {
            byte[] buffer = new byte[32 * 1024];
            ZipEntry entry;
            while (!isCancelled() && (entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // "../" in an entry name must not reach outside the record's directory.
                if (!out.getCanonicalPath().startsWith(dirPath)) {
                    throw new IOException("Invalid zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                FileOutputStream fout = new FileOutputStream(out);
                try {
                    int read;
                    while (!isCancelled() && (read = zip.read(buffer)) != -1) {
                        fout.write(buffer, 0, read);
                        listener.onProgress(read);
                    }
                } finally {
                    fout.close();
                }
                zip.closeEntry();
            }
        } finally {
            if (timer != null) {
                timer.cancel();
            }
            zip.close();
        }
        return !isCancelled();
    }

    private synchronized void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    private synchronized boolean isCancelled() {
        return cancelled;
    }

    /**
     * Lets the timer task stop the unzip under way.
     */
    static void cancel(Unzipper unzipper) {
        TraceLog.log("UNZIP TIMEOUT EXPIRED!", 300);
        unzipper.setCancelled(true);
    }
}
