package unnamed;

/**
 * Builds a ProgramInfo from a UserAPI ReceiveOneAccountInfo answer. The user element's id
 * attribute starts the record; the text of the elements inside it is stored under the
 * ProgramInfo property of the same name.
 */
public class ProgramInfoBuilder extends StatusElementHandler {

    private ProgramInfo info;

    public void setAttribute(String name, String value) throws Exception {
        super.setAttribute(name, value);
        if (currentTag.equals("user") && name.equals("id")) {
            info = new ProgramInfo();
            info.setId(value);
        }
    }

    public void setStatusCodeText(String value) throws Exception {
        super.setStatusCodeText(value);
        // Text outside a user record, or only whitespace between tags, is ignored.
        if (info == null || value == null || value.trim().length() == 0) {
            return;
        }
        if (currentTag.equals("title")) {
            info.setTitle(value);
        } else if (currentTag.equals("author")) {
            info.setAuthor(value);
        } else if (currentTag.equals("publisher")) {
            info.setPublisher(value);
        } else if (currentTag.equals("date")) {
            info.setDate(ParseUtil.parseDate(value, ParseUtil.getReferenceDate()));
        } else if (currentTag.equals("category")) {
            info.setCategory(value);
        } else if (currentTag.equals("rating")) {
            info.setRating(value);
        } else if (currentTag.equals("locale")) {
            info.setLocale(value);
        } else if (currentTag.equals("language")) {
            info.setLanguage(value);
        } else if (currentTag.equals("subtitle")) {
            info.setSubtitle(value);
        } else if (currentTag.equals("country")) {
            info.setCountry(value);
        } else if (currentTag.equals("region")) {
            info.setRegion(value);
        } else if (currentTag.equals("parentalGuide")) {
            info.setParentalGuide(value);
        } else if (currentTag.equals("audience")) {
            info.setAudience(value);
        } else if (currentTag.equals("notes")) {
            info.setNotes(value);
        } else if (currentTag.equals("enabled")) {
            info.setEnabled(ParseUtil.parseBoolean(value, true));
        } else if (currentTag.equals("code")) {
            info.setCode(value);
        } else if (currentTag.equals("version")) {
            info.setVersion(value);
        } else if (currentTag.equals("label")) {
            info.setLabel(value);
        } else if (currentTag.equals("verified")) {
            info.setVerified(ParseUtil.parseBoolean(value, false));
        }
    }

    /**
     * The record of the answer's user, or null when the answer held none.
     */
    public ProgramInfo getUserBuilder() {
        return info;
    }
}
