/*
 * Builds flat XML fragments for feature started, stopped and executed events. Each method emits an
 * eventName element, then featureName, contentName and type elements, then one optional trailing
 * element. The result has no enclosing root element; the caller receives a run of sibling
 * elements.
 */
package unnamed;

public class FeatureEventXml {
    public static String buildStartedEvent(String featureName, String contentName, String providerName, int timesUsed) {
        StringBuffer outBuffer = new StringBuffer();
        outBuffer.append(xmlElement("eventName", "FeatureStarted"));
        outBuffer.append(xmlElement("featureName", featureName));
        outBuffer.append(xmlElement("contentName", contentName));
        outBuffer.append(xmlElement("type", providerName));
        // A negative count is left out, so -1 yields no timesUsed element.
        if (timesUsed >= 0)
            outBuffer.append(xmlElement("timesUsed", Integer.toString(timesUsed)));
        return outBuffer.toString();
    }

    public static String buildStoppedEvent(String featureName, String contentName, String providerName, int seconds) {
        StringBuffer outBuffer = new StringBuffer();
        outBuffer.append(xmlElement("eventName", "FeatureStopped"));
        outBuffer.append(xmlElement("featureName", featureName));
        outBuffer.append(xmlElement("contentName", contentName));
        outBuffer.append(xmlElement("type", providerName));
        // Negative seconds omit the duration element; 90 is written as a durationInSeconds element
        // with text 90 and reportInMinutes set to true.
        if (seconds >= 0) {
            outBuffer.append("<durationInSeconds reportInMinutes=\"true\">");
            outBuffer.append(seconds);
            outBuffer.append("</durationInSeconds>");
        }
        return outBuffer.toString();
    }

    public static String buildExecutedEvent(String featureName, String contentName, String providerName, int timesUsed) {
        StringBuffer outBuffer = new StringBuffer();
        outBuffer.append(xmlElement("eventName", "FeatureExecuted"));
        outBuffer.append(xmlElement("featureName", featureName));
        outBuffer.append(xmlElement("contentName", contentName));
        outBuffer.append(xmlElement("type", providerName));
        if (timesUsed >= 0)
            outBuffer.append(xmlElement("timesUsed", Integer.toString(timesUsed)));
        return outBuffer.toString();
    }

    private static String xmlElement(String key, String value) {
        // A null value drops the element entirely rather than writing an empty one; otherwise the
        // value appears verbatim between the opening and closing key tags.
        if (value == null)
            return "";
        return new StringBuffer().append("<").append(key).append(">").append(value).append("</").append(key).append(">").toString();
    }
}
