/*
 * Sends a MediaFeed "CheckAbort" feature request for a preroll feed. submit stores the media id,
 * guide position and transfer metrics in fields, sets the Studio-Cookie header, sends the request
 * with a ResultParser and returns that parser's result. onTimeout writes the XML body from those
 * same fields, so it reflects the values from the last submit. Before any submit, the numeric
 * fields are 0.
 */
package unnamed;

public class FeedReport extends FeatureDataRequest {

    private String mediaId;
    private String guideVersion;
    private int guideOffset;
    private int streamOffset;
    private long readRate;
    private long writeRate;
    private long bytesRead;
    private long remainingSecs;

    public FeedReport(String commandUrl, Refreshable httpClient) {
        super(commandUrl, httpClient);
    }

    public ReadyStatus submit(String studioCookie, String mediaId, String version, int guideOffset, int streamOffset, long readRate, long writeRate, long bytesRead, long remainingSecs) throws Exception {
        this.mediaId = mediaId;
        this.guideVersion = version;
        this.guideOffset = guideOffset;
        this.streamOffset = streamOffset;
        this.readRate = readRate;
        this.writeRate = writeRate;
        this.bytesRead = bytesRead;
        this.remainingSecs = remainingSecs;
        // The cookie is set on the shared headers before sending, so it also stays in place for
        // any later request that uses these headers.
        headers.setHeader("Studio-Cookie", studioCookie);
        ResultParser parser = new ResultParser();
        sendFeatureRequest(parser);
        return parser.getResult();
    }

    /**
     * Example: mediaId "m1" and readRate 1200 produce <mfeed id="m1" type="Preroll" >, followed by
     * <metrics> containing <readRate>1200</readRate>. Values are appended as they are, with no XML
     * escaping.
     */
    public void onTimeout() {
        requestBuffer.append("<feature type=\"MediaFeed\" typeId=\"28\" action=\"CheckAbort\">");
        requestBuffer.append("<mfeed id=\"").append(mediaId).append("\" " + "type=\"Preroll\" >");
        requestBuffer.append("<metrics>");
        requestBuffer.append("<readRate>").append(readRate).append("</readRate>");
        requestBuffer.append("<writeRate>").append(writeRate).append("</writeRate>");
        requestBuffer.append("<bytesRead>").append(bytesRead).append("</bytesRead>");
        requestBuffer.append("<remainingSecs>").append(remainingSecs).append("</remainingSecs>");
        requestBuffer.append("</metrics>");
        requestBuffer.append("<guide version=\"").append(guideVersion).append("\" " + "guideOffset=\"").append(guideOffset).append("\" " + "streamOffset=\"").append(streamOffset).append("\"/>");
        requestBuffer.append("</mfeed>");
    }

}
