/*
 * Caches images by media URL as CachedImage2 entries, kept in insertion order. requestImage finds
 * or creates an entry and returns its frame only once it has loaded. When a load result reaches
 * onImageLoaded, the entry's callbacks are ticked and then dropped. init first evicts loaded
 * entries that have no callbacks while the summed size exceeds the limit, then starts loading
 * every downloaded entry. Load work goes to the menu message queue, not the calling thread.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class ImageMapCache implements ImageSource
{

  private ArrayList entries;
  private long cacheLimit;
  private MenuMessageQueue messageHandler;
  private ImageMapCache2 propertyStore;

  public ImageMapCache(MenuMessageQueue messageHandler, long cacheLimit,
      File assetRoot, String cacheFilename, int startupTimeBudgetMs)
  {
    this.messageHandler = messageHandler;
    this.cacheLimit = cacheLimit;
    this.propertyStore = new ImageMapCache2(assetRoot, cacheFilename,
        startupTimeBudgetMs);
    this.entries = new ArrayList();
  }

  public ImageMapCache(MenuMessageQueue messageHandler, long cacheLimit,
      File assetRoot, String cacheFilename)
  {
    // Uses a startup time budget of 50.
    this(messageHandler, cacheLimit, assetRoot, cacheFilename, 50);
  }

  public ImageMapCache(MenuMessageQueue messageHandler, long cacheLimit,
      File assetRoot)
  {
    this(messageHandler, cacheLimit, assetRoot, "imagemap.prp");
  }

  public ImageFrame requestImage(String mediaUrl, Ticker2 callback)
  {
    CachedImage2 entry = findEntry(mediaUrl);
    if (entry == null)
    {
      entry = new CachedImage2(this, mediaUrl, callback);
      entries.add(entry);
    }
    else if (callback != null)
    {
      entry.addCallback(callback);
    }
    // A null result means the entry has not loaded yet; callers get the frame from a later
    // request.
    return entry.isLoaded() ? entry.getFrame() : null;
  }

  public void releaseImage(String mediaUrl, Ticker2 callback)
  {
    CachedImage2 entry = findEntry(mediaUrl);
    if (entry == null)
    {
      return;
    }
    entry.removeCallback(callback);
  }

  public void clearCache()
  {
    int entryCount = (int)entries.size();
    for (int i = 0; i < entryCount; ++i)
    {
      ((CachedImage2)entries.get(i)).release();
    }
    entries.clear();
  }

  public void init()
  {
    evictUnused();
    processPending();
  }

  private void evictUnused()
  {
    // Walks from the newest entry back, skipping entries that are not loaded or still have
    // callbacks, until the overflow is used up. Example: limit 100 and total 160 give overflow 60;
    // removing entries of size 40 and then 30 leaves -10 and stops. Counting down lets removal by
    // index leave the unvisited indices unchanged.
    long overflow = totalSize() - cacheLimit;
    for (int idx = entries.size() - 1; idx >= 0 && overflow > 0; --idx)
    {
      CachedImage2 entry = (CachedImage2)entries.get(idx);
      if (!entry.isLoaded() || entry.hasCallbacks())
      {
        continue;
      }
      entry.release();
      entries.remove(idx);
      overflow -= entry.getSize();
    }
  }

  private void processPending()
  {
    int total = (int)entries.size();
    for (int idx = 0; idx < total; ++idx)
    {
      CachedImage2 entry = (CachedImage2)entries.get(idx);
      if (entry.isDownloaded())
      {
        entry.startLoad();
      }
    }
  }

  private CachedImage2 findEntry(String mediaUrl)
  {
    int count = (int)entries.size();
    for (int idx = 0; idx < count; ++idx)
    {
      CachedImage2 entry = (CachedImage2)entries.get(idx);
      if (entry.matchesName(mediaUrl))
      {
        return entry;
      }
    }
    return null;
  }

  private long totalSize()
  {
    long size = 0L;
    int count = (int)entries.size();
    for (int idx = 0; idx < count; ++idx)
    {
      CachedImage2 entry = (CachedImage2)entries.get(idx);
      // Null slots add nothing to the total.
      if (entry != null)
      {
        size += entry.getSize();
      }
    }
    return size;
  }

  String readProperty(String url)
  {
    try
    {
      return propertyStore.locate(url);
    }
    catch (IOException e)
    {
      // A failed lookup yields an empty string instead of an exception.
      return "";
    }
  }

  void postLoad(CachedImage2 imageWrapper)
  {
    DownloadTask2 task = new DownloadTask2(imageWrapper);
    // Hands the load to the queue's event handling instead of running it here.
    messageHandler.handleEvent(task);
  }

  void postResult(CachedImage2 imageWrapper, boolean loaded)
  {
    PostResult msg = new PostResult(this, this, imageWrapper, loaded);
    messageHandler.postMessage(msg);
  }

  void onImageLoaded(CachedImage2 imageWrapper, boolean loaded)
  {
    Logger.log(1, "Image Loaded", imageWrapper.getName(), loaded);
    imageWrapper.onImageLoaded(loaded);
    notifyListeners(imageWrapper);
  }

  private void notifyListeners(CachedImage2 imageWrapper)
  {
    Iterator callbackIter = CachedImage2.getCallbacks(imageWrapper).iterator();
    while (callbackIter.hasNext())
    {
      ((Ticker2)callbackIter.next()).tick();
    }
    // Clearing after the ticks means each callback fires for one load only; later interest must
    // register again.
    CachedImage2.getCallbacks(imageWrapper).clear();
  }
}
