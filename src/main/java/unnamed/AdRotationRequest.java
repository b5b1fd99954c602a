/*
 * Builds and sends a media-feed "GetNextAd" request. startRequest stores the guide, the read and
 * write rates, the current position, the history and the resend flag in fields, and puts baseAppId
 * in the Studio-Cookie header. It then passes a new GuideResponseParser to sendFeatureRequest and
 * returns that same parser. onTimeout reads those fields to append the XML body to requestBuffer,
 * so it depends on startRequest having stored them: with guide still null, guide.getName() throws.
 * createElement and createDefaultElement differ only in passing resend as false or true.
 */
package unnamed;

public class AdRotationRequest extends FeatureDataRequest implements
		ResourceLoader {

	private Described guide;

	private PlaybackClock currentGuide;

	private ItemList2 guideHistory;

	private boolean skip = false;

	private long readRate;

	private long writeRate;

	private boolean resend;

	public AdRotationRequest(String serviceUrl,
			Refreshable eventListener) {
		super(serviceUrl, eventListener);
	}

	public GuideResponseParser createElement(String baseAppId,
			Described guide, long readRate, long writeRate,
			PlaybackClock currentGuide, ItemList2 guideHistory)
			throws Exception {
		return startRequest(baseAppId, guide, readRate, writeRate,
				currentGuide, guideHistory, false);
	}

	public GuideResponseParser createDefaultElement(String baseAppId,
			Described guide, long readRate, long writeRate,
			PlaybackClock currentGuide, ItemList2 guideHistory)
			throws Exception {
		return startRequest(baseAppId, guide, readRate, writeRate,
				currentGuide, guideHistory, true);
	}

	public GuideResponseParser startRequest(String baseAppId,
			Described guide, long readRate, long writeRate,
			PlaybackClock currentGuide, ItemList2 guideHistory, boolean resend)
			throws Exception {
		this.guide = guide;
		this.readRate = readRate;
		this.writeRate = writeRate;
		this.currentGuide = currentGuide;
		this.guideHistory = guideHistory;
		this.resend = resend;
		headers.put("Studio-Cookie", baseAppId);
		GuideResponseParser bodyReader = new GuideResponseParser();
		// The caller gets back the very parser instance that was handed to sendFeatureRequest.
		sendFeatureRequest(bodyReader);
		return bodyReader;
	}

	public void onTimeout() {
		// Type, resolution and streamReturned are fixed strings; only id, skip, the two rates and
		// the guide attributes vary from call to call.
		requestBuffer.append("<feature type=\"MediaFeed\" typeId=\"28\" " +
			"action=\"GetNextAd\">");
		requestBuffer.append("<mfeed ");
		requestBuffer.append("id=\"")
				.append(guide.getName()).append("\" ");
		requestBuffer.append("type=\"").append("AdRotation")
				.append("\" ");
		requestBuffer.append("resolution=\"").append("Res480i")
				.append("\" ");
		requestBuffer.append("streamReturned=\"").append("false")
				.append("\" ");
		requestBuffer.append("skip=\"").append(skip).append("\" ");
		requestBuffer.append(">");
		requestBuffer.append("<metrics>");
		requestBuffer.append("<readRate>").append(readRate)
				.append("</readRate>");
		requestBuffer.append("<writeRate>").append(writeRate)
				.append("</writeRate>");
		requestBuffer.append("</metrics>");
		requestBuffer.append("<guide ");
		requestBuffer.append("version=\"")
				.append(guide.getDescription()).append("\" ");
		// Without a current position both offsets go out as 0, so a null currentGuide yields
		// guideOffset="0" streamOffset="0".
		requestBuffer.append("guideOffset=\"")
				.append(currentGuide != null ? currentGuide.getIndex() : 0)
				.append("\" ");
		requestBuffer.append("streamOffset=\"")
				.append(currentGuide != null ? currentGuide.getCount() : 0)
				.append("\" ");
		requestBuffer.append("resend=\"").append(resend).append("\" ");
		requestBuffer.append(">");
		// Emits one previousGuide element per history entry, walking from the last index down to
		// 0; with three entries the order is 2, 1, 0, and a null or empty history leaves the guide
		// element with only its attributes.
		if (guideHistory != null && !guideHistory.isEmpty()) {
			for (int i = guideHistory.size() - 1; i > -1; i--) {
				PlaybackClock pg = guideHistory.get(i);
				requestBuffer.append("<previousGuide ");
				requestBuffer.append("guideOffset=\"").append(pg.getIndex())
						.append("\" ");
				requestBuffer.append("streamOffset=\"").append(pg.getCount())
						.append("\" ");
				requestBuffer.append("/>");
			}
		}
		requestBuffer.append("</guide>");
		requestBuffer.append("</mfeed>");
	}
}
