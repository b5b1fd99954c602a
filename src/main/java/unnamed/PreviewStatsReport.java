/*
 * Builds and sends an analytics report of preview playback statistics. handle is the entry point:
 * it checks the reporting setting, stores the content, error code and message in fields, and sends
 * a request only when the report is forced or the content is unsegmented or on its last segment.
 * onTimeout then writes the XML body into the inherited requestBuffer and headers from those
 * fields, so it depends on handle having stored them for the same report.
 */
package unnamed;

public class PreviewStatsReport extends FeatureDataRequest implements ActionHandler {
    private BaseListener content;
    private int errorCode;
    private String errorMessage;

    public PreviewStatsReport(String serviceUrl, Refreshable content) {
        super(serviceUrl, content);
    }

    @Override
    public void handle(BaseListener content, boolean isFinal, int code, String message) throws Exception {
        // This check runs before any field is assigned, so a blocked report leaves the previous
        // content and error values in place.
        if (!Settings.getInstance().isStatsReportingEnabled()) {
            TraceLog.log("stats reporting blocked via streaming properties.", 400);
            return;
        }
        this.content = content;
        this.errorCode = code;
        this.errorMessage = message;
        TraceLog.log("Is Forced: " + isFinal, 400);
        TraceLog.log("Error Code: " + code, 400);
        TraceLog.log("Is Segment: " + content.isSegment(), 400);
        TraceLog.log("Is Last Segment: " + content.isLastSegment(), 400);
        
        // Segmented content reports only once, at its last segment, unless isFinal forces it. For
        // example, isFinal false with a segment that is not the last sends nothing. An unsegmented
        // item always sends.
        if (isFinal || !content.isSegment() || content.isLastSegment()) {
            sendFeatureRequest(new StatusElementHandler());
        } else {
            TraceLog.log("Not a forced report, and not in the last segment of segmented content. Returning.", 400);
            return;
        }
    }

    public void onTimeout() {
        // The cookie header is taken from the content stored by handle.
        headers.setHeader("Studio-Cookie", content.getCookie());
        requestBuffer.append("<feature type=\"Analytics\" typeId=\"27\" action=\"CreateAnalytics\">");
        requestBuffer.append("<dataXml>");
        requestBuffer.append("<analyticType>");
        requestBuffer.append("ReportPreviewStats");
        requestBuffer.append("</analyticType>");
        requestBuffer.append("<analyticData>");

        StreamDescriptor streamDescriptor = content.getStreamDescriptor();
        requestBuffer.append("<mfeed id=\"").append(content.getMfeedId()).append("\" ");
        requestBuffer.append("type=\"");
        // Any stream descriptor forces the type Previews. Otherwise the content's feed type is
        // used, falling back to Previews when it is null or empty.
        if (streamDescriptor != null) {
            requestBuffer.append("Previews");
        } else {
            String feedType = content.getFeedType();
            if (feedType != null && feedType.length() > 0) {
                requestBuffer.append(feedType);
            } else {
                requestBuffer.append("Previews");
            }
        }
        requestBuffer.append("\">");

        requestBuffer.append("<metrics>");
        requestBuffer.append("<readRate>").append(content.getReadRate()).append("</readRate>");
        requestBuffer.append("<writeRate>").append(content.getWriteRate()).append("</writeRate>");
        requestBuffer.append("</metrics>");

        requestBuffer.append("<guide version=\"").append(content.getGuideVersion()).append("\"");
        requestBuffer.append(" trailerPosition=\"").append(content.getTrailerPosition()).append("\"");
        // From here on, each attribute's closing quote is written at the start of the next append,
        // so these lines must stay in order. The last quote and the self-closing tag are written
        // with aborted.
        requestBuffer.append(" guideOffset=\"").append(content.getGuideOffset());
        requestBuffer.append("\" streamOffset=\"").append(content.getStreamOffset());
        requestBuffer.append("\" percentViewed=\"").append(content.getPercentViewed());
        requestBuffer.append("\" secondsViewed=\"").append(content.getSecondsViewed());

        requestBuffer.append("\" source=\"streamed");
        requestBuffer.append("\" resumed=\"").append(content.isResumed());
        requestBuffer.append("\" audioLanguage=\"").append(content.getAudioLanguage());
        // The subtitleLanguage attribute is left out entirely when the language is null or empty,
        // rather than written with an empty value.
        if (content.getSubtitleLanguage() != null && content.getSubtitleLanguage().length() > 0) {
            requestBuffer.append("\" subtitleLanguage=\"").append(content.getSubtitleLanguage());
        }
        
        // -1 is the only code reported as not aborted. Any other code, including 0, gives aborted
        // true.
        requestBuffer.append("\" aborted=\"").append(errorCode != -1?"true":"false").append("\"/>");

		requestBuffer.append("<dataStarvedEventCount>").append(content.getDataStarvedEventCount()).append("</dataStarvedEventCount>");

        // This uses the same -1 test, so error details appear exactly when aborted is true. The
        // message is appended as is, so a null message becomes the text null.
        if (errorCode != -1) {
            requestBuffer.append("<errorCode>").append(errorCode).append("</errorCode>");
            requestBuffer.append("<errorMessage>").append(errorMessage).append("</errorMessage>");
        }

        requestBuffer.append("<sceneSelectionCount>").append(content.getSceneSelectionCount()).append("</sceneSelectionCount>");
        requestBuffer.append("<chapterSkipCount>").append(content.getChapterSkipCount()).append("</chapterSkipCount>");
        requestBuffer.append("<timeBarShownCount>").append(content.getTimeBarShownCount()).append("</timeBarShownCount>");

        // The ad slot and parent-content elements are written only for content with a stream
        // descriptor, which matches the Previews type chosen above.
        if (streamDescriptor != null) {
            requestBuffer.append("<adSlotId>").append(streamDescriptor.getAdSlotId()).append("</adSlotId>");
            requestBuffer.append("<parentContent ");
            requestBuffer.append("feedId=\"").append(streamDescriptor.getParentFeedId()).append("\" ");
            requestBuffer.append("guideVersion=\"").append(streamDescriptor.getParentGuideVersion()).append("\" ");
            requestBuffer.append("guideOffset=\"").append(streamDescriptor.getParentGuideOffset()).append("\"/>");
            requestBuffer.append("<adInsertionPointLocation>").append(streamDescriptor.getAdInsertionPointLocation()).append("</adInsertionPointLocation>");
            requestBuffer.append("<adSequenceWithinAdInsertionPoint>").append(content.getAdSequenceWithinInsertionPoint()).append("</adSequenceWithinAdInsertionPoint>");
        }

        if (content.getPlayerApp() != null) {
            requestBuffer.append("<playerApp>").append(content.getPlayerApp()).append("</playerApp>");
        }

        // Closes mfeed, analyticData and dataXml, in reverse order of opening.
        requestBuffer.append("</mfeed>");
        requestBuffer.append("</analyticData>");
        requestBuffer.append("</dataXml>");
    }
}
