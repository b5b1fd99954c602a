/*
 * Fetches one 6144-byte unit from an entry's URL when the parser marks the entry's label as AACS,
 * and returns null for any other label.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.net.URL;

public class ImageDownloader {	

	public static byte[] downloadImage(Chunk entry) throws Exception { 

	   byte [] buff = null; 
	  	PaddingMapParser parser = new PaddingMapParser();
	  	parser.parseUrl(entry.getLabel());
			
		if(parser.isAacs()) {
			URL url = new URL(entry.getUrl());
			url.openConnection();
			InputStream input = url.openStream();
			try {
				// Skip the leading offset bytes, then read one 6144-byte unit
				int total = 0;
				int offset = parser.getOneUnitOffset();
				// Both reads loop until the buffer is full, because a single read may return fewer
				// bytes; a stream that ends early throws EOFException, and an offset of 0 skips
				// the first loop.
				buff = new byte[offset];
				while(total < buff.length) {
					int len = input.read(buff, total, buff.length - total);
					if (len < 0) {
						throw new EOFException();
					}
					total += len;
				}

				buff = new byte[6144];
				total = 0;
				while(total < buff.length) {
					int len = input.read(buff, total, buff.length - total);
					if (len < 0) {
						throw new EOFException();
					}
					total += len;
				}

				return buff;
			} finally {
				input.close();		
			}			
		}
		return null;
	}
}
