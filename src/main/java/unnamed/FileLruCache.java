/*
 * Keeps a bounded map from keys to file paths in least-recently-used order, and deletes a path's
 * file when its entry is evicted or removed. The Hashtable finds a record by key, while the
 * LinkedList holds the same records with the most recently used at the front, so every change must
 * update both. put and get move a record to the front, and eviction takes from the back. save
 * writes the list front to back as a count followed by length-prefixed UTF-8 key=path lines, and
 * load reads that format back in the same order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.StringTokenizer;

public class FileLruCache {

	private File dir;
	private int capacity;
	private Hashtable index;
	private LinkedList order;

	public FileLruCache(File dir, int capacity) {
		this.dir = dir;
		this.capacity = capacity;
		index = new Hashtable();
		order = new LinkedList();
	}

	public synchronized void put(String key, String value) {
		// An existing key is removed first, which also deletes its old file and unlinks its record
		// before the new one is added.
		if (index.containsKey(key)) {
			remove(key);
		}

		// Evicts from the back until there is room; with capacity 3 and three entries, one
		// eviction leaves two, and the new record makes three again.
		while (size() >= capacity) {
			boolean evicted = evictLast();
			if (!evicted) {
				break;
			}
		}

		// no eviction performed; no space to put
		if (size() == capacity) {
			return;
		}

		SourceRecord record = new SourceRecord(this);
		record.title = key;
		record.url = value;

		index.put(key, record);
		moveToFront(record);
	}

	public synchronized String get(String key) {
		SourceRecord record = (SourceRecord) index.get(key);
		if (record == null) {
			return null;
		}

		unlink(record);
		moveToFront(record);

		return record.url;
	}

	public synchronized String remove(String key) {
		SourceRecord record = (SourceRecord) index.remove(key);
		if (record == null) {
			return null;
		}

		deleteFile(record.url);
		unlink(record);

		return record.url;
	}

	public synchronized int size() {
		return order.size();
	}

	public synchronized void load(InputStream in) throws IOException {
		loadIndex(new DataInputStream(in));
	}

	private void loadIndex(DataInputStream in) throws IOException {

		// Never loads more than capacity entries: a saved count of 50 with capacity 20 reads only
		// the first 20 lines.
		int size = Math.min(in.readInt(), capacity);

		for (int i = 0; i < size; i++) {
			String line = readString(in);

			// Only the first two tokens are used, so "a=b=c" gives key a and path b;
			// StringTokenizer also skips the empty tokens between repeated '=' signs.
			StringTokenizer t = new StringTokenizer(line, "=");

			SourceRecord record = new SourceRecord(this);
			while (t.hasMoreTokens()) {
				String token = t.nextToken();

				if (record.title == null) {
					record.title = token;
				} else if (record.url == null) {
					record.url = token;
				}
			}

			// Entries whose file no longer exists are dropped, so the loaded size can be below the
			// saved count; addLast keeps the saved front-to-back order.
			if (new File(record.url).exists()) {
				index.put(record.title, record);
				order.addLast(record);
			}

		}
	}

	private String readString(DataInputStream in) throws IOException {
		int length = in.readInt();
		byte[] buffer = new byte[length];
		in.readFully(buffer);
		return new String(buffer, "UTF-8");
	}

	public synchronized void save(OutputStream out) throws IOException {
		this.saveIndex(new DataOutputStream(out));
	}

	private void saveIndex(DataOutputStream out) throws IOException {
		synchronized (this) {
			int size = size();
			out.writeInt(size);

			for (int i = 0; i < size; i++) {
				SourceRecord record = (SourceRecord) order.get(i);

				StringBuffer line = new StringBuffer();
				line.append(record.title);
				line.append("=");
				line.append(record.url);

				byte[] bytes = line.toString().getBytes("UTF-8");
				out.writeInt(bytes.length);

				out.write(bytes);
			}
		}
		out.flush();
	}

	private void moveToFront(SourceRecord record) {
		order.addFirst(record);
	}

	private void unlink(SourceRecord record) {
		order.remove(record);
	}

	private void deleteFile(String name) {
		File file = new File(name);
		if (file.exists()) {
			file.delete();
		}
	}

	private boolean evictLast() {

		SourceRecord record = (SourceRecord) order.getLast();
		if (record == null) {
			return false;
		}

		index.remove(record.title);
		deleteFile(record.url);
		unlink(record);

		return true;
	}
}
