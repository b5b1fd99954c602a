/*
 * Requests disc feature resources. fetchDiscResources stores the feature type and language, sets
 * the Studio-Cookie header, sends the request through a DiscFeatureParser and returns what that
 * parser collected. onTimeout appends the request's XML feature element to requestBuffer from the
 * stored fields.
 */
package unnamed;

public class DiscResourceRequest extends FeatureDataRequest {

    protected DiscConfig discFilter;
    protected String discFeatureType;
    protected String presentationLanguage;

    public DiscResourceRequest(String configUrl, Refreshable config) {
        super(configUrl, config);
        this.discFilter = new DiscConfig();
        
        this.discFilter.isEnabled();
    }

    public ItemList3 fetchDiscResources(String cookie1, String type, String language) throws Exception {
        // onTimeout reads these two fields, so they must be set before the request body is
        // written.
        this.discFeatureType = type;
        this.presentationLanguage = language;

        this.headers.setHeader("Studio-Cookie", cookie1);

        DiscFeatureParser parser = new DiscFeatureParser();
        sendFeatureRequest(parser);
        return parser.getFeatureInfo();
    }

    @Override
    public void onTimeout() {
        this.requestBuffer.append("<feature type=\"ResourceProvider\" typeId=\"31\" action=\"GetDiscFeatureResources\">");

        this.requestBuffer.append("<enableGeoFiltering>").append("true").append("</enableGeoFiltering>");
        this.requestBuffer.append("<presentationLanguage>").append(this.presentationLanguage).append("</presentationLanguage>");
        this.requestBuffer.append("<discFeatureType>").append(this.discFeatureType).append("</discFeatureType>");
        this.requestBuffer.append("<lastUpdateFilter>").append("</lastUpdateFilter>");
        // Sends Rental when the DiscConfig reports enabled and Retail otherwise; geo filtering is
        // always sent as true.
        this.requestBuffer.append("<discTypeFilter>").append(this.discFilter.isEnabled() ? "Rental" : "Retail").append("</discTypeFilter>");
    }
}
