/*
 * Collects the id, type and text of a statusCode element from parser callbacks, tracking the
 * latest element name in currentTag and ignoring everything outside statusCode.
 */
package unnamed;

public class StatusElementHandler implements Payload {
    protected int statusId;
    protected String currentTag;
    protected String statusCode;
    protected String statusType;

    /**
     * Starts at id 100 with empty strings, which the getters return if no statusCode element
     * arrives.
     */
    public StatusElementHandler() {
        this.statusId = 100;
        this.currentTag = "";
        this.statusCode = "";
        this.statusType = "";
    }

    public void setElementName(String qName) throws Exception {
        this.currentTag = qName;
    }

    public void setStatusCodeText(String val) throws Exception {
        if (this.currentTag.equals("statusCode")) {
            this.statusCode = val;
        }
    }

    public void setAttribute(String attrName, String val) throws Exception {
        if (!this.currentTag.equals("statusCode")) {
            return;
        }

        if (attrName.equals("id")) {
            // Parsed through ParseUtil.parseInt with 100 as the second argument, the same value
            // the constructor starts with.
            this.statusId = ParseUtil.parseInt(val, 100);
        } else if (attrName.equals("type")) {
            this.statusType = val;
        }
    }

    public void endElement(String qName) {
    }

    public int getStatusId() {
        return this.statusId;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public String getStatusType() {
        return this.statusType;
    }
}
