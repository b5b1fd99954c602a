package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A class representing a list of MediaSource objects.
 */
public class ClipList {

  private ArrayList items = new ArrayList();
  /**
   * This map is keyed by the decimal string of each source's count, not by list position.
   */
  private HashMap itemsById = new HashMap();

  /**
   * Returns the size of the clip list
   * @return The size of the list of clips stored within
   */
  public int size(){
    return items.size();
  }


  /**
   * Adds a MediaSource object to this object
   * @param source  MediaSource object
   */
  public void add(MediaSource source){
    String currentID = String.valueOf(source.getCount());
    items.add(source);
    // A repeated count replaces the earlier id mapping, while the list keeps both entries.
    itemsById.put(currentID, source);
  }

  /**
   * Returns the MediaSource object at the given index in the list
   * @param index The index from which to return the item
   * @return MediaSource object stored at the given index
   */
  public MediaSource get(int index){
    return (MediaSource)items.get(index);
  }

  /**
   * Returns the item with the given ID
   *
   * @param videoId the ID of the item
   * @return  the item requested
   */
  public MediaSource getById(int videoId){
    // Returns null when no source with that count was added.
    return (MediaSource)itemsById.get(String.valueOf(videoId));
  }
}
