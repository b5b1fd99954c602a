/*
 * Holds one feed channel: header fields filled by setters, a publication date, and an ordered list
 * of FeedEntry items. addEntry appends a blank entry for the caller to fill. pruneExpired then
 * keeps only the entries whose start/end window covers the publication date. close closes every
 * entry once.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FeedChannel {
	private String title;
	private String link;
	private String description;
	private String author;
	private String guid;
	private String category;
	private int ttl;
	private int count;
	private Calendar pubDate;
	private String language;
	private long lastBuildTime;
	private ArrayList entries;
	private boolean closed;
	private String copyright;
	private String imageUrl;
	/**
	 * Carries raw parser data through setParserInput and getParserOutput as the entry's name.
	 */
	private NamedEntry parser;
	/**
	 * Where the ticker starts playing the feed: "OVERRIDE" starts from the saved resume index
	 * even offline; null when the feed gives none (no parser reads it yet).
	 */
	private String position;

	/**
	 * Every text field starts as "" rather than null. pubDate, imageUrl and position start as
	 * null.
	 */
	public FeedChannel() {
		this.title = "";
		this.link = "";
		this.description = "";
		this.author = "";
		this.guid = "";
		this.category = "";
		this.language = "";
		this.copyright = "";
		this.parser = new NamedEntry();
		this.entries = new ArrayList();
	}

	public void setParserInput(final String data) {
		this.parser.setName(data);
	}

	public String getParserOutput() {
		return this.parser.getName();
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public void setLink(final String link) {
		this.link = link;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public void setAuthor(final String author) {
		this.author = author;
	}

	public void setTtl(final int string) {
		this.ttl = string;
	}

	public void setLanguage(final String language) {
		this.language = language;
	}

	public void setLastBuildTime(final long lastBuildTime) {
		this.lastBuildTime = lastBuildTime;
	}

	public void setCopyright(final String imageUrl) {
		this.copyright = imageUrl;
	}

	public Calendar getPubDate() {
		return this.pubDate;
	}

	public void setPubDate(final String theDate)
		throws Exception {
		// Reads an RFC 822 style date such as a feed's pubDate. A parse failure throws and leaves
		// pubDate unchanged.
		final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
		final Date date = dateFormat.parse(theDate);
		// Formatting uses the default time zone, so the parsed instant is rewritten as local
		// wall-clock time without a zone before DateParser reads it.
		final SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		this.pubDate = DateParser.parseDate(dateFormat2.format(date), Calendar.getInstance());
	}

	public int getCount() {
		return this.count;
	}

	public void setCount(final int i) {
		this.count = i;
	}

	public String getPosition() {
		return this.position;
	}

	public ArrayList getEntries() {
		return this.entries;
	}

	public FeedEntry getEntry(final int position) {
		return (FeedEntry) this.entries.get(position);
	}

	/**
	 * Returns the entry just appended so the caller can fill it in place.
	 */
	public FeedEntry addEntry() {
		this.entries.add(new FeedEntry());
		return (FeedEntry) this.entries.get(this.entries.size() - 1);
	}

	public void setImageUrl(final String url) {
		this.imageUrl = url;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	public boolean pruneExpired() {
		// Builds the kept entries into a new list; the field is replaced only if at least one
		// entry survives.
		final ArrayList entries = new ArrayList();
		boolean b = true;
		try {
			for (int i = 0; i < this.entries.size(); ++i) {
				// An entry is kept when its start is the very pubDate object or lies before
				// pubDate, and its end lies after pubDate.
				if ((this.getEntry(i).getStartDate() == this.getPubDate() || this.getPubDate().after(
						this.getEntry(i).getStartDate()))
						&& this.getEntry(i).getEndDate().after(this.getPubDate())) {
					entries.add(this.entries.get(i));
				}
			}
		} catch (Exception ex) {
			// An exception, such as a null pubDate or entry date, stops the scan. Any entries
			// already kept still replace the list.
			ex.printStackTrace();
		}
		if (entries.size() == 0) {
			// When nothing qualifies, the old list is left as it was and false tells the caller.
			b = false;
		} else {
			this.entries = entries;
		}
		return b;
	}

	public void close() {
		// The closed flag makes repeated calls close the entries only once.
		if (this.closed) {
			return;
		}
		this.closed = true;
		for (int i = 0; i < this.entries.size(); ++i) {
			((FeedEntry) this.entries.get(i)).close();
		}
	}
}
