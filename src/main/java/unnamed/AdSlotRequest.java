/*
 * Builds a MediaFeed GetAdSlot feature element in the inherited request buffer when onTimeout
 * runs, with the content's name as id and the parental level as attributes.
 */
package unnamed;

public class AdSlotRequest
  extends FeatureDataRequest
  implements StateHandler
{
  
  private MediaSource content;
  private int parentalLevel;
  
  public AdSlotRequest(final String source, final Refreshable monitor)
  {
    super(source, monitor);
  }
  
  public void onTimeout()
  {
    requestBuffer.append("<feature type=\"MediaFeed\" typeId=\"28\" action=\"GetAdSlot\">");
    requestBuffer.append("<content ");
    requestBuffer.append("id=\"").append(content.getName2()).append("\" ");
    requestBuffer.append("parentalLevel=\"").append(parentalLevel).append("\"");
    requestBuffer.append("/>");
  }
}
