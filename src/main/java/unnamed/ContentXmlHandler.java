/*
 * Collects guide metadata and per-category offset lists from a parsed feed through parser
 * callbacks. setAttribute takes attributes and setStatusCodeText takes element text, both keyed on
 * the currentTag kept by the superclass. The category and subcategory ids seen in attributes stay
 * in fields until replaced or until the subcategory closes. Offsets text is stored on the TreeNode
 * for the current subcategory, or for the category when no subcategory is open. Nodes are created
 * on demand in a table keyed by the lowercased category id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class ContentXmlHandler extends StatusElementHandler implements PrerollFeed {
	/**
	 * Holds the resourceFile uri as its title and the fileSizeInBytes value, still as text, as its
	 * label.
	 */
	private ItemInfo catalog;
	private String description;
	private String name;
	private int contentViewCount;
	private int maxRebufferEvents;
	private int maxRebufferDuration;
	private int userOps;
	/**
	 * Maps the lowercased category id to its TreeNode; subcategories are children of that node.
	 */
	private Hashtable itemsByKey;
	private String categoryId;
	private String subcategoryId;
	private boolean debugFlag;

	public ContentXmlHandler() {
		this.itemsByKey = new Hashtable();
		this.catalog = new ItemInfo();
	}

	public void setAttribute(final String feedType, final String uri)
			throws Exception {
		super.setAttribute(feedType, uri);
		if (this.currentTag.equals("mfeed") && feedType.equals("id")) {
			this.name = uri;
		} else if (this.currentTag.equals("guide") && feedType.equals("version")) {
			this.description = uri;
		} else if (this.currentTag.equals("resourceFile")) {
			if (feedType.equals("uri")) {
				this.catalog.setTitle(uri);
			} else if (feedType.equals("fileSizeInBytes")) {
				this.catalog.setLabel(uri);
			}
		} else if (this.currentTag.equals("category") && feedType.equals("id")) {
			this.categoryId = uri;
		} else if (this.currentTag.equals("subcategory") && feedType.equals("id")) {
			this.subcategoryId = uri;
		}
	}

	public void endElement(final String feedType) {
		super.endElement(feedType);
		// Only the subcategory id is cleared, so later offsets fall back to the enclosing
		// category. categoryId stays set until another category id attribute replaces it.
		if (feedType.equals("subcategory")) {
			this.subcategoryId = null;
		}
	}

	public void setStatusCodeText(final String description)
			throws Exception {
		super.setStatusCodeText(description);
		if (this.currentTag.equals("contentViewCount")) {
			this.contentViewCount = ParseUtil.parseInt(description, 0);
		} else if (this.currentTag.equals("maxRebufferEvents")) {
			this.maxRebufferEvents = ParseUtil.parseInt(description, 0);
		} else if (this.currentTag.equals("maxRebufferDuration")) {
			// Parsed as a float and truncated toward zero, so "2.9" becomes 2. Unparsable text
			// gives 0.
			this.maxRebufferDuration = (int) ParseUtil.parseFloat(
					description, 0.0f);
		} else if (this.currentTag.equals("userOps")) {
			this.userOps = ParseUtil.parseInt(description, 0);
		} else if (this.currentTag.equals("offsets")) {
			// A subcategory takes precedence over its category. Offsets seen before any category
			// id are dropped.
			if (this.subcategoryId != null) {
				final TreeNode orCreateSubItem = this
						.getOrCreateSubItem(this.categoryId,
								this.subcategoryId);
				if (orCreateSubItem != null) {
					orCreateSubItem.setItems(this
							.parseOffsets(description));
				}
			} else if (this.categoryId != null) {
				final TreeNode orCreateItem = this
						.getOrCreateItem(this.categoryId);
				if (orCreateItem != null) {
					orCreateItem.setItems(this
							.parseOffsets(description));
				}
			}
		} else if (this.currentTag.equals("debug")) {
			this.debugFlag = ParseUtil.parseBoolean(
					description, false);
		}
	}

	public ItemInfo getIcon() {
		return this.catalog;
	}

	public String getName() {
		return this.name;
	}

	public String getDescription() {
		return this.description;
	}

	/**
	 * Returns the contentViewCount element value, or 0 if it was absent or unparsable.
	 */
	public int getCode() {
		return this.contentViewCount;
	}

	private ArrayList parseOffsets(final String s) {
		final ArrayList<Integer> list = new ArrayList<Integer>();
		// Splits on commas only. "10,20,30" gives [10, 20, 30], but " 20" with a space fails
		// parsing. One bad token discards the whole list and returns an empty one rather than a
		// partial list.
		final StringTokenizer stringTokenizer = new StringTokenizer(s, ",");
		while (stringTokenizer.hasMoreTokens()) {
			try {
				final int int1 = Integer.parseInt(stringTokenizer.nextToken());
				list.add(new Integer(int1));
			} catch (Throwable t) {
				return new ArrayList();
			}
		}
		return list;
	}

	private TreeNode getOrCreateItem(final String string) {
		// Ids are lowercased on both lookup and insert, so "Intro" and "intro" share one node.
		TreeNode o = (TreeNode) this.itemsByKey.get(string.toLowerCase());
		if (o == null) {
			o = new TreeNode();
			this.itemsByKey.put(string.toLowerCase(), o);
		}
		return o;
	}

	private TreeNode getOrCreateSubItem(final String s, final String s2) {
		final TreeNode orCreateItem = this.getOrCreateItem(s);
		TreeNode child = orCreateItem.getChild(s2);
		if (child == null) {
			child = new TreeNode();
			// The new child is stored under the lowercased subcategory id.
			orCreateItem.addChild(s2.toLowerCase(), child);
		}
		return child;
	}
}
