/*
 * Base for posting a FeatureData API request as a form field to a service URL built from the given
 * host. sendFeatureRequest writes the XML header and api element, then calls the subclass's
 * onTimeout to add the feature content. It appends the closing feature and api tags and passes the
 * body and handler to the inherited request.
 */
package unnamed;

public abstract class FeatureDataRequest extends ProbeLoader {

    protected String         serviceUrl;
    protected StringBuffer   requestBuffer;

    public    abstract void  onTimeout();

    public FeatureDataRequest(String url, Refreshable sp) {
        super(sp);
        serviceUrl = new StringBuffer().append("http://").append(url).append("/BDLiveServices/service.asmx/FeatureData").toString();
    }

    protected void sendFeatureRequest(StatusElementHandler handler) throws Exception {
        requestBuffer = new StringBuffer();
        requestBuffer.append("xmlString=");
        requestBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        requestBuffer.append("<api type=\"FeatureData\" typeId=\"50\" messageType=\"Request\">");
        this.onTimeout();
        requestBuffer.append("</feature>");
        requestBuffer.append("</api>");

        request(requestBuffer.toString(), serviceUrl, handler);
    }
}
