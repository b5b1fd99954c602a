/*
 * Fetches a GUID. resetTimeout sends a feature request through a fresh GuidParser and returns that
 * parser's GUID, and onTimeout appends the GenerateGuid feature element to the inherited request
 * buffer.
 */
package unnamed;

public class GuidFeatureWriter extends FeatureDataRequest {

  public GuidFeatureWriter(String name, Refreshable endpoint) {
    super(name, endpoint);
  }

  public String resetTimeout() throws Exception {
    GuidParser parser = new GuidParser();
    this.sendFeatureRequest(parser);
    return parser.getGuid();
  }

  @Override
  public void onTimeout() {
    this.requestBuffer
        .append("<feature type=\"Utility\" typeId=\"14\" action=\"GenerateGuid\" >");
  }
}
