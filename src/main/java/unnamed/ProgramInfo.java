/*
 * Holds descriptive fields for one program as private state that can only be written through
 * setters. The constructor gives each field a starting value. Most text fields start as empty
 * strings. The date comes from ParseUtil.getReferenceDate, region is "USA", parentalGuide and
 * audience are the text "false", enabled is true and verified is false. The buffer, the settings
 * and the entry list are new objects.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;

public class ProgramInfo
{

    private String id;
    private String title;
    private String author;
    private String publisher;
    private Calendar date;
    private String category;
    private String rating;
    private String locale;
    private String language;
    private String subtitle;
    private String country;
    private String region;
    private String parentalGuide;
    private String audience;
    private String notes;
    /**
     * The constructor sets this to true again through setEnabled.
     */
    private boolean enabled = true;
    private StringBuffer buffer;
    private String code;
    private String version;
    private String label;
    private ProfileData settings;
    private boolean verified;
    private ArrayList entries;

    public ProgramInfo()
    {
        this.setDate(ParseUtil.getReferenceDate());

        this.setLanguage("");
        this.setRegion("USA");

        this.setTitle("");
        this.setAuthor("");
        this.setPublisher("");
        this.setCategory("");
        this.setRating("");
        this.setLocale("");
        this.setBuffer(new StringBuffer());
        this.setEnabled(true);
        // These two fields hold the text "false", not boolean values.
        this.setParentalGuide("false");
        this.setAudience("false");

        this.setId("");
        this.setSubtitle("");
        this.setCountry("");
        this.setNotes("");
        this.setCode("");
        this.setVersion("");
        this.setLabel("");
        this.setSettings(new ProfileData());
        this.setVerified(false);
        // entries has no setter, so it is created here; addEntry appends to it and keeps
        // duplicates.
        this.entries = new ArrayList();

    }

    public void setId(String s)
    {
        this.id = s;
    }

    public void setTitle(String s)
    {
        this.title = s;
    }

    public void setAuthor(String s)
    {
        this.author = s;
    }

    public void setPublisher(String s)
    {
        this.publisher = s;
    }

    public void setDate(Calendar s)
    {
        this.date = s;
    }

    public void setCategory(String s)
    {
        this.category = s;
    }

    public void setRating(String s)
    {
        this.rating = s;
    }

    public void setLocale(String s)
    {
        this.locale = s;
    }

    public void setLanguage(String s)
    {
        this.language = s;
    }

    public void setSubtitle(String s)
    {
        this.subtitle = s;
    }

    public void setCountry(String s)
    {
        this.country = s;
    }

    public void setRegion(String s)
    {
        this.region = s;
    }

    public void setParentalGuide(String s)
    {
        this.parentalGuide = s;
    }

    public void setAudience(String s)
    {
        this.audience = s;
    }

    public void setNotes(String s)
    {
        this.notes = s;
    }

    public void setEnabled(boolean b)
    {
        this.enabled = b;
    }

    /**
     * setBuffer and setSettings store the passed object itself, so later changes made through the
     * caller's reference show here.
     */
    public void setBuffer(StringBuffer s)
    {
        this.buffer = s;
    }

    public void setCode(String s)
    {
        this.code = s;
    }

    public void setVersion(String s)
    {
        this.version = s;
    }

    public void setLabel(String s)
    {
        this.label = s;
    }

    public void setSettings(ProfileData s)
    {
        this.settings = s;
    }

    public void setVerified(boolean b)
    {
        this.verified = b;
    }

    public void addEntry(RequestParams entry)
    {
        this.entries.add(entry);
    }
}
