/*
 * Enables downloaded media chunks for playback. Each chunk file is renamed into a fixed directory
 * under its description name, and that path is registered with the VFSManager clip list.
 * Downloaded chunks live in a DownloadChunkList, and enabled ones are kept in enable order in
 * enabledChunks. currentChunk, the last chunk enabled with success, drives enableNextChunksIn.
 * Each public query or enable method hands off to an "In" variant that searches a given
 * IndexedItems and defaults to the manager's own list. Disabling undoes enabling: the clip is
 * unregistered, then a ready chunk is moved back to its own file and any other chunk is deleted.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;

import org.bluray.vfs.VFSManager;

public class ChunkManager {

	private final File directory;
	/**
	 * Read once from Settings at construction. It caps the chunks tried per enableChunkRangeIn
	 * call and the total that enableNextChunksIn grows to.
	 */
	private final int maxEnabled;
	/**
	 * Null until the first successful enableChunk. enableNextChunksIn reads it directly, so some
	 * chunk must be enabled before that method is called.
	 */
	private Chunk currentChunk;
	
	private VFSManager vfs = VFSManager.getInstance();
	private DownloadChunkList chunks = new DownloadChunkList();
	private ArrayList enabledChunks = new ArrayList();

	public ChunkManager( File directory ) {
		this.directory = directory;
		maxEnabled = Settings.getInstance().getMaxEnabledChunks();
	}

	public int countEnabled() {
		return enabledChunks.size();
	}
	
	public Chunk getCurrentChunk() {
		return currentChunk;
	}
	
	public DownloadChunkList getChunkList() {
		return chunks;
	}
	
	
	
	public int enableChunkRange( String contentId, int startOrder, int endOrder ) {
		return enableChunkRangeIn(chunks, contentId, startOrder, endOrder);
	}
	/**
	 * Walks the orders from startOrder to endOrder inclusive and skips orders with no downloaded
	 * match. For example, with maxEnabled 3, range 5 to 10 and chunks 5, 7, 8 and 9, it enables 5,
	 * 7 and 8 and stops before 9. It returns the total enabled count, not the count for this call.
	 */
	public int enableChunkRangeIn( IndexedItems items, String contentId, int startOrder, int endOrder ) {
		int numEnabled = 0;
		for (int x = startOrder; x <= endOrder; x++ ) {
			// numEnabled counts enableChunk calls, including any whose clip registration failed.
			if ( numEnabled == maxEnabled ) break;
			Chunk c = findDownloadedChunk(items,contentId,x);
			if ( c != null ) {
				enableChunk(c);
				numEnabled++;
			}
		}
		return enabledChunks.size();
	}	
	
	public void enableNextChunks( String contentId, int endOrder ) {
		enableNextChunksIn(chunks, contentId, endOrder);
	}
	/**
	 * Steps one order past currentChunk at a time. It stops at maxEnabled enabled chunks, after
	 * maxEnabled loops, past endOrder, or at the first order not downloaded. If enableChunk fails,
	 * currentChunk and the size stay the same, so the same order is tried again until the loop
	 * limit.
	 */
	public void enableNextChunksIn( IndexedItems items, String contentId, int endOrder ) {
		int size = enabledChunks.size();
		int numLoops = 0;
		TraceLog.log( "ChunkManagerImpl.enableNextChunksForContentId() " + size + " currently enabled." , 400 );
		while (size < maxEnabled && numLoops < maxEnabled) {
			int lastOrder = currentChunk.getIndex();
			int orderToEnable = lastOrder + 1;
			TraceLog.log( "Last Chunk Enabled: " + lastOrder, 400 );
			TraceLog.log( "Next Chunk to Enable: " + orderToEnable, 400 );
			
			// An endOrder of -1 means no end. With currentChunk at 4 and endOrder 4, order 5 is
			// past the end and the loop stops.
			if ( endOrder != -1 && orderToEnable > endOrder ) {
				TraceLog.log( "Next Chunk is Past End of Stream. Aborting." , 400 );
				break;
			}
			
			Chunk c = findDownloadedChunk(items,contentId,orderToEnable);
			if ( c == null ) {
				TraceLog.log( "could not find downloaded chunk w/ order " + orderToEnable, 400 );
				break;
			}
			TraceLog.log( "found downloaded chunk w/ order " + orderToEnable, 400 );
			
			if ( ! c.getTitle().equalsIgnoreCase(contentId) ) {
				TraceLog.log( "chunk belongs to another stream. aborting." , 400 );
				break;
			}
			
			enableChunk(c);
			// The size is read again because enableChunk may first disable an enabled chunk that
			// holds the target name, and it adds nothing if registration fails.
			size = enabledChunks.size();
			numLoops++;
		}
	}

	public boolean hasBufferedChunks( String contentId, int numChunks ) {
		return hasBufferedChunksIn(chunks, contentId, numChunks);
	}
	/**
	 * Returns false when nothing is enabled. Otherwise it checks the numChunks orders after the
	 * first enabled chunk: if the first is 10 and numChunks is 3, orders 11 to 13 must all be
	 * downloaded. numChunks 0 gives an empty range and true.
	 */
	public boolean hasBufferedChunksIn( IndexedItems items, String contentId, int numChunks ) {
		
		if (enabledChunks.isEmpty()) return false;
		
		int startOrder = ((Chunk)enabledChunks.get(0)).getIndex();
		TraceLog.log( "hasNumberOfChunksBufferedForContentId? " + numChunks + " startOrder: " + startOrder , 400 );
		return isChunkRangeDownloadedIn(items, contentId, startOrder + 1, startOrder + numChunks );
	}
	
	public boolean isChunkRangeDownloaded( String contentId, int startOrder, int endOrder ) {
		return isChunkRangeDownloadedIn(chunks, contentId, startOrder, endOrder);
	}
	public boolean isChunkRangeDownloadedIn( IndexedItems items, String contentId, int startOrder, int endOrder ) {
		
		TraceLog.log( "isChunkRangeDownloadedForContentId? contentId: " +
				contentId + 
				" startOrder: " + 
				startOrder + 
				" endOrder: " + 
				endOrder, 400 );
		
		// When startOrder is greater than endOrder the loop never runs and the range counts as
		// downloaded.
		for (int x = startOrder; x <= endOrder; x++) {
			if ( !isChunkDownloadedIn(items,contentId,x) ) return false;
		}
		return true;
	}
	
	
	
	/**
	 * Clears the target name, moves the chunk file there and registers it. Only when registration
	 * succeeds does the chunk become current and get added to enabledChunks.
	 */
	public void enableChunk( Chunk c ) {
		TraceLog.log( "ChunkManagerImpl.enable: " + c.getIndex() + " tempFile: " + c.getFile().getName(), 400 );
		
		File file = c.getFile();
		File chunkLocation = new File(directory, c.getDescription());
		
		// Something already occupies the target location; disable it first
		if ( chunkLocation.exists() ) {
			TraceLog.log( chunkLocation.getName() + " already exists. Disabling." , 400 );
			Chunk alreadyEnabled = findEnabledChunkByName( chunkLocation );
			if (alreadyEnabled != null) {
				disableChunkEntry(alreadyEnabled);
			} else {
				TraceLog.log( "Could not find enabled chunk for file: " + chunkLocation.getName() , 400 );
				disableAndDeleteFile( chunkLocation );
			}
		}
		
		// The target is cleared first so the rename lands on a free location. The rename result is
		// only logged before registration.
		renameChunk(file,chunkLocation);
		if (enableClipFile(chunkLocation)) {
			currentChunk = c;
			enabledChunks.add(c);
		}
	}

	public boolean disableChunk( int order ) {
		TraceLog.log( "ChunkManagerImpl.disable: " + order, 400 );
		Chunk chunk = findEnabledChunk(order);
		if (chunk != null) {
			TraceLog.log( "found enabled chunk w/ order: " + order, 400 );
			return disableChunkEntry(chunk);
		} else {
			TraceLog.log( "Could not find enabled chunk w/ order: " + order, 400 );
		}
		return false;
	}
	
	/**
	 * Returns true only when the clip disable and the move back or delete both succeed. If the
	 * clip disable fails, the chunk stays in enabledChunks, but its file is still moved or
	 * deleted.
	 */
	public boolean disableChunkEntry( Chunk chunk ) {
		TraceLog.log( "ChunkManagerImpl.disable: " + chunk.getIndex(), 400 );
		boolean rc1 = false;
		boolean rc2 = false;
		boolean rc = false;
		
		File chunkLocation = new File(directory, chunk.getDescription());
		TraceLog.log( "Location: " + chunkLocation.getAbsolutePath(), 400 );
		rc1 = disableClipFile(chunkLocation);
		
		if (rc1 == true)
			enabledChunks.remove(chunk);
		
		// Ready chunks are moved back to their own file, others are deleted
		if (chunk.isReady()) {
			rc2 = renameChunk( chunkLocation, chunk.getFile() );
		} else {
			rc2 = deleteFile(chunkLocation);
			if (rc2 == true) {
				// Only an unready chunk that was actually deleted leaves the download list.
				chunks.removeChunk(chunk);
			}
		}
		rc = rc1 && rc2;
		TraceLog.log( "Disable " + chunkLocation.getName() + ", result = " + rc, 400 );
		return rc;
	}
	
	/**
	 * Tears down everything. Each enabled chunk is unregistered and moved back or deleted, as in
	 * disableChunkEntry, and the results are only logged. Then every chunk left in the download
	 * list, including the ready ones just moved back, is unregistered and deleted, and the list is
	 * emptied.
	 */
	public void disableAndDeleteAll() {
		TraceLog.log( "ChunkManagerImpl.disableAndDeleteAllChunks()", 400 );
		boolean rc1 = false;
		boolean rc2 = false;
		boolean rc = false;
		
		int numEnabled = enabledChunks.size();
		for (int x=0; x < numEnabled; x++) {
			Chunk chunk = (Chunk) enabledChunks.get(x);
			File chunkLocation = new File(directory, chunk.getDescription());
			
			TraceLog.log( "Location: " + chunkLocation.getAbsolutePath(), 400 );
			rc1 = disableClipFile(chunkLocation);
			
			if (chunk.isReady()) {
				rc2 = renameChunk(chunkLocation, chunk.getFile());
			} else {
				rc2 = deleteFile(chunkLocation);
				if (rc2 == true)
					chunks.removeChunk(chunk);
			}
			
			rc = rc1 && rc2;
			TraceLog.log( "Disable " + chunkLocation.getName() + ", result = " + rc, 400 );
		}
		// Clearing after the loop, instead of removing entries inside it, keeps the loop's indexes
		// valid.
		enabledChunks.clear();

		int numDownloaded = chunks.size();
		for (int y=0; y < numDownloaded; y++) {
			Chunk chunk = chunks.getItem(y);
			disableAndDeleteFile( chunk.getFile() );
		}
		chunks.clearChunks();
	}
	
	public void disableAllChunks() {
		// Copied first because disableChunkEntry removes from enabledChunks, and walking the live
		// list by index would skip entries.
		ArrayList chunksToDisable = new ArrayList();
		int numEnabled = enabledChunks.size();
		for (int x=0; x < numEnabled; x++) {
			chunksToDisable.add(enabledChunks.get(x));
		}
		TraceLog.log( "disabling " + chunksToDisable.size() + " chunks", 400 );
		for (int y=0, s = chunksToDisable.size(); y < s; y++) {
			disableChunkEntry( (Chunk) chunksToDisable.get(y) );
		}
		chunksToDisable.clear();
	}
	
	/**
	 * Deletes the file of each given chunk and drops a chunk from the manager's list only if its
	 * delete succeeded. Null items is ignored, and no clip is unregistered here.
	 */
	public void deleteDownloadedChunks( IndexedItems items ) {
		if ( items == null ) return;
		TraceLog.log( "ChunkManagerImpl.deleteDownloadedChunks: " + items.size() + " chunks", 400 );
		
		for (int y=0, s = items.size(); y < s; y++) {
			Chunk chunk = items.getItem(y);
			TraceLog.log( "chunk content id: " + chunk.getTitle() + " order: " + chunk.getIndex(), 400 );
			File chunkFile = chunk.getFile();
			if( deleteFile(chunkFile) == true ) {
				chunks.removeChunk( chunk );
			}
		}
	}
	
	public boolean isChunkDownloaded( String contentId, int order ) {
		return isChunkDownloadedIn(chunks, contentId, order);
	}
	/**
	 * Linear scan that matches the order exactly and the content id without regard to case.
	 */
	public boolean isChunkDownloadedIn( IndexedItems items, String contentId, int order ) {
		for (int x=0, s=items.size(); x < s; x++) {
			Chunk c = items.getItem(x);
			if (c.getIndex() == order && c.getTitle().equalsIgnoreCase(contentId)) return true;			
		}
		return false; 
	}
	
	public void clearChunkList() {
		// Only resets the list's limit; enabled chunks and files on disk are untouched.
		chunks.resetMaxChunks();
	}
	
	
	private boolean renameChunk( File toRename, File newName) {
		
		boolean rc = false;
		rc = toRename.renameTo( newName );
		TraceLog.log( "Rename " + toRename.getName() + " to " + newName.getName() + ", result = " + rc, 400 );
		return rc;
	}
	
	private boolean enableClipFile( File chunkLocation ) {
		boolean rc = false;
		rc = vfs.enableClip( chunkLocation.getAbsolutePath() );
		TraceLog.log( "Enable " + chunkLocation.getAbsolutePath() + ", result = " + rc, 400 );
		return rc;
	}
	
	/**
	 * Both the unregister and the delete are tried even if the first fails; the result is true
	 * only when both succeed.
	 */
	private boolean disableAndDeleteFile( File toDelete ) {
		boolean rc = false;
		boolean rc1 = false; 
		boolean rc2 = false;
		rc1 = disableClipFile( toDelete );
		rc2 = deleteFile( toDelete );
		rc = rc1 && rc2;
		TraceLog.log( "Disable and Delete " + toDelete.getName() + ", result = " + rc, 400 );
		return rc;
	}
	
	private boolean disableClipFile( File toDisable ) {
		boolean rc = false;
		rc = vfs.disableClip( toDisable.getAbsolutePath() );
		TraceLog.log( "Disable " + toDisable.getName() + ", result = " + rc, 400 );
		return rc;
		
	}
	
	private boolean deleteFile( File chunkLocation ) {
		// A null file counts as a failed delete rather than throwing.
		if( chunkLocation == null ) return false;
		
		boolean rc = chunkLocation.delete();
		TraceLog.log( "Delete " + chunkLocation.getName() + ", result = " + rc, 400 );
		return rc;
	}
	
	/**
	 * Returns the first match in list order, so any later duplicate with the same id and order is
	 * never found.
	 */
	private Chunk findDownloadedChunk( IndexedItems items, String contentId, int order ) {
		for (int x = 0, s = items.size(); x < s; x++) {
			Chunk chunk = items.getItem(x);
			if ( chunk.getTitle().equalsIgnoreCase(contentId) && chunk.getIndex() == order) return chunk; 
		}
		return null;
	}

	private Chunk findEnabledChunk( int order ) {
		for (int x = 0, s = enabledChunks.size(); x < s; x++) {
			Chunk chunk = (Chunk) enabledChunks.get(x);
			if ( chunk.getIndex() == order ) return chunk; 
		}
		return null;
	}
	
	/**
	 * Matches by file name without regard to case, against each enabled chunk's description
	 * resolved in directory.
	 */
	private Chunk findEnabledChunkByName( File chunkLocation ) {
		for (int x = 0, s = enabledChunks.size(); x < s; x++) {
			Chunk chunk = (Chunk) enabledChunks.get(x);
			File toTest = new File( directory, chunk.getDescription() );
			if ( chunkLocation.getName().equalsIgnoreCase(toTest.getName()) ) return chunk; 
		}
		return null;
	}

}
