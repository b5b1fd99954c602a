package unnamed;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One item of the ticker feed: its text and action from the feed XML, its usage from the usage
 * report, the controls shown with it, and where the scrolling ticker last drew it.
 */
public class FeedEntry {

    private String id = "";
    private String name = "";
    private String title = "";
    private String type = "";
    private String actionKey = "";
    private String actionType = "";
    private String actionData = "";
    /**
     * Without dates an entry is always current: from the epoch to the end of year 9999.
     */
    private Calendar startDate;
    private Calendar endDate;
    private Calendar lastViewed;
    private int compatibleVersion;
    /**
     * Limits of 0 mean unlimited.
     */
    private int maximumView;
    private int maximumUse;
    private int amountViewed;
    private int amountUsed;
    private ArrayList controls = new ArrayList();
    private int position;
    private boolean highlighted;
    private boolean rendered;
    private int order;

    public FeedEntry() {
        startDate = Calendar.getInstance();
        startDate.setTime(new java.util.Date(0L));
        endDate = Calendar.getInstance();
        endDate.setTime(new java.util.Date(253402300799000L));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The remote key that runs the action, for example "blue".
     */
    public void setActionKey(String actionKey) {
        this.actionKey = actionKey;
    }

    public String getColor() {
        return actionKey;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    /**
     * The name the action's script is run under.
     */
    public String getCommand() {
        return actionType;
    }

    public void setActionData(String actionData) {
        this.actionData = actionData;
    }

    /**
     * The script text of the action.
     */
    public String getTarget() {
        return actionData;
    }

    /**
     * Throws when the text is not a date DateParser reads, so the entry keeps its old value.
     */
    public void setAvailableDate(String date) throws Exception {
        startDate = parse(date);
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setExpirationDate(String date) throws Exception {
        endDate = parse(date);
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public void setLastViewed(String date) throws Exception {
        lastViewed = parse(date);
    }

    private static Calendar parse(String date) throws Exception {
        Calendar calendar = DateParser.parseDate(date, null);
        if (calendar == null) {
            throw new Exception("Bad date: " + date);
        }
        return calendar;
    }

    public void setCompatibleVersion(int compatibleVersion) {
        this.compatibleVersion = compatibleVersion;
    }

    /**
     * Text controls honour their alignment only from feed version 2 on, so the version is the
     * text style they are built with.
     */
    public int getTextStyle() {
        return compatibleVersion;
    }

    public void setMaximumView(int maximumView) {
        this.maximumView = maximumView;
    }

    public void setMaximumUse(int maximumUse) {
        this.maximumUse = maximumUse;
    }

    public void setAmountViewed(int amountViewed) {
        this.amountViewed = amountViewed;
    }

    public void setAmountUsed(int amountUsed) {
        this.amountUsed = amountUsed;
    }

    /**
     * True once the usage report shows the entry seen or used as often as its limits allow; its
     * action then no longer runs.
     */
    public boolean isHidden() {
        return (maximumView > 0 && amountViewed >= maximumView)
                || (maximumUse > 0 && amountUsed >= maximumUse);
    }

    public void addControl(PullDownMenuBase control) {
        controls.add(control);
    }

    /**
     * The controls shown with the entry, in the order the feed gives them.
     */
    public ArrayList getButtons() {
        return controls;
    }

    /**
     * True for an entry with controls: the ticker halts on it while it is on screen and drops its
     * pull-down so they can be used.
     */
    public boolean isLocked() {
        return !controls.isEmpty();
    }

    /**
     * The lines of the title, shown one after the other by the fading ticker; a title without
     * line breaks is one line.
     */
    public ArrayList getTitles() {
        ArrayList lines = new ArrayList();
        int start = 0;
        int end;
        while ((end = title.indexOf('\n', start)) >= 0) {
            lines.add(title.substring(start, end));
            start = end + 1;
        }
        lines.add(title.substring(start));
        return lines;
    }

    /**
     * Drops the controls; the feed list closes each entry once.
     */
    public void close() {
        controls.clear();
    }

    /**
     * X where the ticker last drew the title.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isRendered() {
        return rendered;
    }

    public void setRendered(boolean rendered) {
        this.rendered = rendered;
    }

    /**
     * Order in which the title first came on screen, 1 for the resume index.
     */
    public void setOrder(int order) {
        this.order = order;
    }
}
