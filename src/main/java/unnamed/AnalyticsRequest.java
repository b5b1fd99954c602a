/*
 * Analytics request built on FeatureDataRequest. send stores a type and a data string, then calls
 * sendFeatureRequest with a new StatusElementHandler. onTimeout writes the stored values into
 * requestBuffer as a CreateAnalytics feature element with a dataXml block.
 */
package unnamed;

/**
 * Implements analytics requests
 */
public class AnalyticsRequest extends FeatureDataRequest {

    private String analyticType;
    private String analyticData;
    
    public AnalyticsRequest(String url, Refreshable callback) {
        super(url, callback);
        
    }
    
    public void send(String type, String data)
            throws Exception {
        
        analyticType = type;
        analyticData = data;

        StatusElementHandler handler = new StatusElementHandler();
        sendFeatureRequest(handler);
    }

    /**
     * Reads the fields set by the latest send, so send must have run for them to hold values.
     */
    @Override
    public void onTimeout() {
        requestBuffer.append("<feature type=\"Analytics\" typeId=\"27\" action=\"CreateAnalytics\">");
        requestBuffer.append("<dataXml>");
        requestBuffer.append("<analyticType>");
        requestBuffer.append(analyticType);
        requestBuffer.append("</analyticType>");
        requestBuffer.append("<analyticData>");
        requestBuffer.append(analyticData);
        requestBuffer.append("</analyticData>");
        requestBuffer.append("</dataXml>");
    }

}
