package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.bluray.ti.DiscManager;

/**
 * Provides access to the file cache on the current disc.
 */
public class DiscFileCache {

	/**
	 * The name of the cache folder being managed.
	 */
	private String folder;

	/**
	 * An empty file array.
	 */
	private static final File[] EMPTY = new File[0];

	/**
	 * Creates a new instance of the <code>DiscFileCache</code> for the given cache folder.
	 * @param folder The name of the folder used by this cache
	 */
	public DiscFileCache(String folder) {
		this.folder = folder;
	}

	/**
	 * Returns a <code>File</code> representing the path to which the specified resource is copied.
	 * @param path The path of the resource relative to the root of the cache folder
	 * @return A <code>File</code> representing the path to which the specified resource is copied
	 */
	public File fileFor(String path) {
		// Each disc gets its own subfolder. For example, root "/bu", folder "cache", disc id "X"
		// and path "img/a.png" give "/bu/cache/X/img/a.png".
		String bdRoot = BdEnvironment.getBindingUnitRoot();
		String titleId = DiscManager.getDiscManager().getCurrentDisc()
				.getId();
		StringBuffer buf = new StringBuffer();
		buf.append(bdRoot);
		buf.append(File.separator);
		buf.append(folder);
		buf.append(File.separator);
		buf.append(titleId);
		buf.append(File.separator);
		buf.append(path);
		return new File(buf.toString());
	}

	/**
	 * Copies and renames a file. Any existing file at the output path is overwritten.
	 * @param source The file to be copied
	 * @param destination The new location of the file
	 * @throws java.io.IOException If copying fails for any reason
	 */
	public static void copyFile(File source, File destination)
			throws IOException {
		// The input is opened first, so if the source cannot be opened, nothing is created at the
		// destination.
		FileInputStream input = new FileInputStream(source);
		try {
			TraceLog.log(new StringBuffer().append("Copy ").append(source)
					.append(" to ").append(destination).append("\r\n")
					.toString(), 400);
			// Ensure the parent exists.
			File parent = destination.getParentFile();
			// The mkdirs result is ignored; a failure shows up when the output stream cannot be
			// opened.
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			// Open the output file if the first file was opened.
			FileOutputStream output = new FileOutputStream(destination);
			try {
				copyStream(input, output);
				TraceLog.log("OK\r\n", 400);
			} finally {
				// Always close the output file.
				output.close();
			}
		} finally {
			// Always close the input file.
			input.close();
		}
	}

	/**
	 * Copies an input to an output stream. Neither
	 * stream is closed by this method.
	 * @param input The input stream
	 * @param output The output stream
	 * @throws java.io.IOException If reading or writing fails
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		// A 512 * 1024 = 524288 byte buffer is allocated on every call.
		byte[] buf = new byte[512 * 1024];
		int i;
		// read may fill only part of the buffer, so only the i bytes read are written.
		while ((i = input.read(buf)) != -1) {
			output.write(buf, 0, i);
		}
	}

}
