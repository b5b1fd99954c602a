/*
 * Builds and sends a GetAdGuide media-feed request. send takes the ad slot id from a
 * StreamDescriptor, requestAdGuide adds the parental level read from PSR 13, and fetchAdGuide
 * stores both in fields before calling sendFeatureRequest, returning its ContentXmlHandler as the
 * PrerollFeed. onTimeout writes the request element from those fields, so they must be set before
 * it runs.
 */
package unnamed;

import org.bluray.system.RegisterAccess;

public class AdGuideRequest extends FeatureDataRequest implements RequestSender {
   private String adSlotId;
   private int parentalLevel;

   public AdGuideRequest(String host, Refreshable endpoint) {
      super(host, endpoint);
   }

   public PrerollFeed send(StreamDescriptor desc) throws Exception {
      return requestAdGuide(desc.getAdSlotId());
   }

   public PrerollFeed requestAdGuide(String adSlotId) throws Exception {
      int parentalLevel = RegisterAccess.getInstance().getPSR(13);
      return fetchAdGuide(adSlotId, parentalLevel);
   }

   public PrerollFeed fetchAdGuide(String adSlotId, int parentalLevel) throws Exception {
      this.adSlotId = adSlotId;
      this.parentalLevel = parentalLevel;
      ContentXmlHandler handler = new ContentXmlHandler();
      sendFeatureRequest(handler);
      return handler;
   }

   public void onTimeout() {
      requestBuffer.append("<feature type=\"MediaFeed\" typeId=\"28\" action=\"GetAdGuide\">");
      requestBuffer.append("<mfeed ");
      requestBuffer.append("id=\"").append("").append("\" ");
      requestBuffer.append("adSlotId=\"").append(adSlotId).append("\" ");
      requestBuffer.append("type=\"AdRotation\" ").append("validOffsets=\"true\" ");
      // With slot "A1" and level 4 this writes adSlotId="A1" and parentalLevel="4" into the mfeed
      // element.
      requestBuffer.append("parentalLevel=\"").append(parentalLevel).append("\" ");
      requestBuffer.append("guideReturned=\"").append("false").append("\" ");
      requestBuffer.append("/>");
   }
}
