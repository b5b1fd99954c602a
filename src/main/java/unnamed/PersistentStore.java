/*
 * Gives subclasses one file under the platform's persistent storage, plus length-prefixed UTF-8
 * string I/O for it. The path is the dvb.persistent.root system property, then the xlet's
 * dvb.org.id and dvb.app.id properties, then the given relative path, joined by the file
 * separator. The constructor creates any missing parent directories.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;

import javax.tv.xlet.XletContext;

public class PersistentStore {

	protected File file;

	public PersistentStore(XletContext context, String filepath) {
		this.file = this.resolveFile(context, filepath);

		// create parent directories
		file.getParentFile().mkdirs();
	}

	private File resolveFile(XletContext context, String filename) {

		StringBuffer buffer = new StringBuffer();
		buffer.append(System.getProperty("dvb.persistent.root"));
		buffer.append(File.separator);
		buffer.append(context.getXletProperty("dvb.org.id"));
		buffer.append(File.separator);
		buffer.append(context.getXletProperty("dvb.app.id"));
		buffer.append(File.separator);
		buffer.append(filename);
		return new File(buffer.toString());
	}

	/**
	 * Reads an int length followed by UTF-8 bytes, matching writeString. A stream that ends early
	 * is only logged, and the unread bytes remain zero.
	 */
	protected String readString(DataInputStream in) throws Exception {

		int length = in.readInt();
		byte[] buffer = new byte[length];
		int read = 0;
		// A single read may return fewer bytes than requested, so this loops until length bytes
		// arrive or read returns -1 at the end of the stream.
		while (read < length) {
			int n = in.read(buffer, read, length - read);
			if (n < 0) {
				break;
			}
			read += n;
		}
		if (read != length) {
			TraceLog.log("read " + read + " of " + length + " bytes.",
					400);
		}
		return new String(buffer, "UTF-8");
	}

	protected void writeString(DataOutputStream out, String value)
			throws Exception {
		// The prefix counts encoded bytes, not characters: "é" is one character but two UTF-8
		// bytes, so 2 is written.
		byte[] bytes = value.getBytes("UTF-8");

		out.writeInt(bytes.length);
		out.write(bytes);
	}
}
