/*
 * Sends one account-information query for a user id and returns the user read from the reply.
 * getAccountInfo puts the raw id in the Current-User-Id header and an escaped copy in the XML
 * body. It then posts the body to the stored url through the inherited request call. The result
 * comes back from the profile handler, which is created once in the constructor and reused for
 * every call.
 */
package unnamed;

public class OneAccountInfoRequest extends UserApiRequest {
    protected UserProfileHandler profileHandler;
    
    public OneAccountInfoRequest(String url, Refreshable endpoint) {
        super(false, url, endpoint);
        this.profileHandler = new UserProfileHandler();
    }
    
    public PasswordLock getAccountInfo(final String userId) throws Exception {
        // The header gets the id unescaped; only the XML body goes through escapeXml.
        headers.setHeader("Current-User-Id", userId);
        final StringBuffer appendBuffer = new StringBuffer();
        appendXmlHeader(appendBuffer);
        appendBuffer.append("<user type=\"Account\" typeId=\"10\" action=\"OneAccountInfo\">");
        appendBuffer.append("<user id=\"");
        appendBuffer.append(escapeXml(userId));
        appendBuffer.append("\" />");
        appendBuffer.append("</user>");
        appendBuffer.append("</api>");
        request(appendBuffer.toString(), this.url, this.profileHandler);
        // Returns whatever the handler holds once request has handled the reply.
        return this.profileHandler.getCurrentUser();
    }

    // escapes characters that would break out of the XML attribute value
    private static String escapeXml(final String value) {
        // A null id returns null, which StringBuffer.append writes as the four letters null.
        if (value == null) {
            return null;
        }
        final StringBuffer escaped = new StringBuffer();
        // Each of the five XML special characters becomes its entity and every other character is
        // copied, so a&"b becomes a&amp;&quot;b.
        for (int i = 0; i < value.length(); i++) {
            final char ch = value.charAt(i);
            switch (ch) {
                case '&':
                    escaped.append("&amp;");
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                case '\'':
                    escaped.append("&apos;");
                    break;
                default:
                    escaped.append(ch);
            }
        }
        return escaped.toString();
    }
}
