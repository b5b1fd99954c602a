/*
 * Request to the UserAPI service. The secure flag only chooses https or http for the same path,
 * headers come from SystemInfoProperties, and each body starts with the xmlString= field, an XML
 * declaration and an opening User api element.
 */
package unnamed;

public class UserApiRequest extends ProbeLoader {
   protected String url;

   public UserApiRequest(boolean secure, String host, Refreshable endpoint) {
      super(endpoint);
      if (secure) {
         this.url = "https://" + host + "/BDLiveServices/service.asmx/UserAPI";
      } else {
         this.url = "http://" + host + "/BDLiveServices/service.asmx/UserAPI";
      }

      this.headers = new SystemInfoProperties();
   }

   protected void appendXmlHeader(StringBuffer requestBuffer) {
      requestBuffer.append("xmlString=");
      requestBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
      requestBuffer.append("<api type=\"User\" typeId=\"40\" messageType=\"Request\">");
   }
}
