/*
 * Contract for an indexed, selectable set of download tasks with listeners, reset and lookup.
 */
package unnamed;

public interface PlayerControl {

	void reset();
	void addListener(Callback listener);	
	int indexOf(DownloadTask title);
	void setIndex(int index);
	boolean isSelected(int index);
	DownloadTask getCurrent();
	PlaybackCallbacks findTitle(PlayerHost host);
	boolean isActive();
}
