package unnamed;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.io.File;
import java.util.HashSet;

/**
 * One entry of an ImageMapCache: the image at a URL, downloaded into a local file, then loaded
 * from that file, together with the callbacks waiting for it.
 */
class CachedImage2 implements ImageObserver
{
    /** Nothing fetched yet, or released. */
    private static final int IDLE = 0;

    /** DownloadTask2 is fetching the file; it sets this state itself through setState(1). */
    private static final int DOWNLOADING = 1;

    /** The file is on disk and waits for the cache's next init() to load it. */
    private static final int DOWNLOADED = 2;

    /** startLoad has handed the file to the toolkit. */
    private static final int LOADING = 3;

    /**
     * Finished, successfully or not. A failed entry stays here with no frame, so it is not tried
     * again until it is released.
     */
    private static final int LOADED = 4;

    private final ImageMapCache owner;
    private final String url;
    private final HashSet callbacks;
    private final File file;
    private int state;
    private Image image;
    private ImageFrame frame;

    /**
     * Before loading this is the first callback's timestamp, which image requesters set to the
     * expected width * height * 4; once loaded it is the real width * height * 4.
     */
    private long size;

    /**
     * Finds the entry's file in the cache's URL map. A file that already holds data counts as
     * downloaded; otherwise a download is posted at once.
     */
    CachedImage2(ImageMapCache owner, String url, Ticker2 callback)
    {
        this.owner = owner;
        this.url = url;
        this.callbacks = new HashSet();
        if (callback != null)
        {
            size = callback.getTimestamp();
            callbacks.add(callback);
        }
        // locate() makes an empty file for a URL it has not seen, so only a non-empty file is a
        // finished download.
        this.file = new File(owner.readProperty(url));
        if (file.length() > 0)
        {
            state = DOWNLOADED;
        }
        else
        {
            state = IDLE;
            owner.postLoad(this);
        }
    }

    public String getName()
    {
        return url;
    }

    public boolean matchesName(String name)
    {
        return url.equals(name);
    }

    public File getFile()
    {
        return file;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    /**
     * A finished download waits for the next init() to start loading. A failed one is reported
     * through the cache's queue like a failed load, so the callbacks still get their tick.
     */
    public void setDownloaded(boolean downloaded)
    {
        if (downloaded)
        {
            state = DOWNLOADED;
        }
        else
        {
            owner.postResult(this, false);
        }
    }

    public boolean isDownloaded()
    {
        return state == DOWNLOADED;
    }

    public boolean isLoaded()
    {
        return state == LOADED;
    }

    public ImageFrame getFrame()
    {
        return frame;
    }

    public long getSize()
    {
        return size;
    }

    public void addCallback(Ticker2 callback)
    {
        callbacks.add(callback);
    }

    public void removeCallback(Ticker2 callback)
    {
        callbacks.remove(callback);
    }

    public boolean hasCallbacks()
    {
        return !callbacks.isEmpty();
    }

    /**
     * The live set, not a copy: the cache iterates it and clears it once every callback ticked.
     */
    static HashSet getCallbacks(CachedImage2 entry)
    {
        return entry.callbacks;
    }

    /**
     * Starts decoding the downloaded file. The result comes back through imageUpdate, or at once
     * when the toolkit already holds the whole image.
     */
    public void startLoad()
    {
        state = LOADING;
        image = Toolkit.getDefaultToolkit().createImage(file.getAbsolutePath());
        if (Toolkit.getDefaultToolkit().prepareImage(image, -1, -1, this))
        {
            owner.postResult(this, true);
        }
    }

    /**
     * Reports the first update that ends the load to the cache; returns false from then on so the
     * toolkit stops calling.
     */
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
    {
        boolean all = (infoflags & ALLBITS) == ALLBITS;
        boolean failed = (infoflags & (ERROR | ABORT)) != 0;
        if (all || failed)
        {
            owner.postResult(this, all && !failed);
            return false;
        }
        return true;
    }

    /**
     * Called on the message thread. On success the whole image becomes the frame and the size
     * switches to bytes; on failure the image is dropped.
     */
    public void onImageLoaded(boolean loaded)
    {
        state = LOADED;
        if (loaded && image != null)
        {
            frame = new ImageFrame(image);
            size = (long) image.getWidth(null) * image.getHeight(null) * 4;
        }
        else
        {
            if (image != null)
            {
                image.flush();
            }
            image = null;
            frame = null;
        }
    }

    /**
     * Frees the decoded image. The downloaded file stays, so a later load can use it again.
     */
    public void release()
    {
        if (image != null)
        {
            image.flush();
            image = null;
        }
        frame = null;
        state = file.length() > 0 ? DOWNLOADED : IDLE;
    }
}
