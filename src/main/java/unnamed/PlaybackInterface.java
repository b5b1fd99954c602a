/*
 * Declares, with no behaviour of its own, operations for playback control, indexed selection and
 * ranges, moving MenuNode items between nodes, and keeping PlaybackScene records found by index or
 * byte type. Only the signatures are fixed here.
 */
package unnamed;

public interface PlaybackInterface {
   Language getLanguage();

   void pause();

   void resume();

   void setRate(int rate);

   int getIndex();

   void setEnabled(int index, boolean enabled);

   int getCount();

   boolean isReady();

   void setIndex(int index);

   void copyItems(MenuNode source, MenuNode target, int count);

   void moveItems(MenuNode source, MenuNode target, int count);

   void addItem(MenuNode node, int index);

   void removeItems(MenuNode source, MenuNode target, int count);

   void setItemVisible(MenuNode node, boolean visible);

   void removeAt(int index);

   void selectAt(int index);

   RegisterBackedState getView();

   void setRange(int start, int end);

   int getSize();

   void seekTo(long time, int mode);

   void setVolume(int volume);

   void setSize(int width, int height);

   int getValueAt(int index);

   void reset();

   void refresh();

   void addEntry(MenuNode node);

   void insertEntry(MenuNode node, int index, int flags);

   void replaceEntry(PlaybackScene scene, MenuNode node, int start, int end);

   /**
    * The only member that declares a checked exception, so callers must handle
    * InterruptedException.
    */
   void waitFor(int timeout) throws InterruptedException;

   void delay(int millis);

   void addRecord(PlaybackScene scene);

   void removeRecord(PlaybackScene scene);

   void updateRecord(PlaybackScene scene);

   boolean containsRecord(PlaybackScene scene);

   /**
    * findRecord returns one scene for a type, and findRecords returns an array of them.
    */
   PlaybackScene findRecord(byte type);

   PlaybackScene[] findRecords(byte type);

   PlaybackScene getRecord(int index);

   boolean isActive();

   long getTimestamp();

   int getStatus();

   void setMode(int mode);

   void flush();

   void setPriority(int priority);
}
