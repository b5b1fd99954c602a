/*
 * Collects a padding map as ConfigLoader reports elements and attributes to this handler, which
 * parseUrl passes to the loader. Attributes on a paddingMap element fill the header fields. Each
 * element named "null" starts a new ByteRange, appended to entries, which receives the attributes
 * that follow. setElementName therefore has to run before that element's attributes, since
 * currentEntry is always the most recently started range.
 */
package unnamed;

import java.net.URL;
import java.util.ArrayList;

public class PaddingMapParser extends StatusElementHandler {

	private ArrayList entries;
	private int atcDelta;
	private int numBlocks;
	private int oneUnitOffset;
	private boolean aacs;
	private ByteRange currentEntry;

	public PaddingMapParser() {
		this.entries = new ArrayList();
	}

	public long parseUrl(String url) throws Exception {
		URL iaUrl = new URL(url);
		return ConfigLoader.loadFromUrl(iaUrl, this, false);
	}

	public void setElementName(String name) throws Exception {
		super.setElementName(name);

		// currentTag is the inherited field read after super.setElementName has run, and it is
		// compared ignoring case.
		if (currentTag.equalsIgnoreCase("null")) {
			currentEntry = new ByteRange();
			entries.add(currentEntry);
		}

	}

	public void setAttribute(String name, String value) throws Exception {

		if (currentTag.equalsIgnoreCase("paddingMap")) {
			if (name.equalsIgnoreCase("aacs")) {
				this.aacs = ParseUtil.parseBoolean(value, false);
			} else if (name.equalsIgnoreCase("oneUnitOffset")) {
				this.oneUnitOffset = ParseUtil.parseInt(value, 0);
			} else if (name.equalsIgnoreCase("atcDelta")) {
				this.atcDelta = ParseUtil.parseInt(value, 0);
			} else if (name.equals("numBlocks")) {
				this.numBlocks = ParseUtil.parseInt(value, 0);
			}

		} else if (currentTag.equalsIgnoreCase("null")) {
			// pos sets the offset, atc the length and count the count, each with 0 passed to
			// ParseUtil as the fallback.
			if (name.equalsIgnoreCase("pos")) {
				currentEntry.setOffset(ParseUtil.parseLong(value, 0L));
			}

			if (name.equalsIgnoreCase("count")) {
				currentEntry.setCount(ParseUtil.parseInt(value, 0));
			}

			if (name.equalsIgnoreCase("atc")) {
				currentEntry.setLength(ParseUtil.parseLong(value, 0L));
			}
		}
	}

	public ArrayList getEntries() {
		return entries;
	}

	public int getAtcDelta() {
		return atcDelta;
	}

	public int getOneUnitOffset() {
		return oneUnitOffset;
	}

	public boolean isAacs() {
		return aacs;
	}
}
