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
        if (!Settings.getInstance().isStatsReportingEnabled()) {
            TraceLog.log("stats reporting blocked via streaming properties.", 400);
            return;
        }
        // onTimeout reads these fields, so they are stored before the request is sent.
        this.content = content;
        this.errorCode = code;
        this.errorMessage = message;
        TraceLog.log("Is Forced: " + isFinal, 400);
        TraceLog.log("Error Code: " + code, 400);
        TraceLog.log("Is Segment: " + content.isSegment(), 400);
        TraceLog.log("Is Last Segment: " + content.isLastSegment(), 400);
        
        if (isFinal || !content.isSegment() || content.isLastSegment()) {
            sendFeatureRequest(new StatusElementHandler());
        } else {
            TraceLog.log("Not a forced report, and not in the last segment of segmented content. Returning.", 400);
            return;
        }
    }

    /**
     * Requires handle to have run first: content is null until then.
     */
    public void onTimeout() {
        headers.setHeader("Studio-Cookie", content.getCookie());
        body.append("<feature type=\"Analytics\" typeId=\"27\" action=\"CreateAnalytics\">");
        body.append("<dataXml>");
        body.append("<analyticType>");
        body.append("ReportPreviewStats");
        body.append("</analyticType>");
        body.append("<analyticData>");

        StreamDescriptor streamDescriptor = content.getStreamDescriptor();
        // The type is always "Previews" when a stream descriptor exists. Otherwise it is the feed
        // type, falling back to "Previews" when that is null or empty.
        body.append("<mfeed id=\"").append(content.getMfeedId()).append("\" ");
        body.append("type=\"");
        if (streamDescriptor != null) {
            body.append("Previews");
        } else {
            String feedType = content.getFeedType();
            if (feedType != null && feedType.length() > 0) {
                body.append(feedType);
            } else {
                body.append("Previews");
            }
        }
        body.append("\">");

        body.append("<metrics>");
        body.append("<readRate>").append(content.getReadRate()).append("</readRate>");
        body.append("<writeRate>").append(content.getWriteRate()).append("</writeRate>");
        body.append("</metrics>");

        // The guide element spans several appends. Each later append opens with the closing quote
        // of the previous attribute, and the element ends with "/>" after aborted.
        body.append("<guide version=\"").append(content.getGuideVersion()).append("\"");
        body.append(" trailerPosition=\"").append(content.getTrailerPosition()).append("\"");
        body.append(" guideOffset=\"").append(content.getGuideOffset());
        body.append("\" streamOffset=\"").append(content.getStreamOffset());
        body.append("\" percentViewed=\"").append(content.getPercentViewed());
        body.append("\" secondsViewed=\"").append(content.getSecondsViewed());

        body.append("\" source=\"streamed");
        body.append("\" resumed=\"").append(content.isResumed());
        body.append("\" audioLanguage=\"").append(content.getAudioLanguage());
        // subtitleLanguage is omitted when it is null or empty.
        if (content.getSubtitleLanguage() != null && content.getSubtitleLanguage().length() > 0) {
            body.append("\" subtitleLanguage=\"").append(content.getSubtitleLanguage());
        }
        
        // An error code of -1 means no error. Any other value marks the report aborted and adds
        // errorCode and errorMessage below.
        body.append("\" aborted=\"").append(errorCode != -1?"true":"false").append("\"/>");

		body.append("<dataStarvedEventCount>").append(content.getDataStarvedEventCount()).append("</dataStarvedEventCount>");

        if (errorCode != -1) {
            body.append("<errorCode>").append(errorCode).append("</errorCode>");
            body.append("<errorMessage>").append(errorMessage).append("</errorMessage>");
        }

        body.append("<sceneSelectionCount>").append(content.getSceneSelectionCount()).append("</sceneSelectionCount>");
        body.append("<chapterSkipCount>").append(content.getChapterSkipCount()).append("</chapterSkipCount>");
        body.append("<timeBarShownCount>").append(content.getTimeBarShownCount()).append("</timeBarShownCount>");

        // Ad slot and parent content details are written only when a stream descriptor exists.
        if (streamDescriptor != null) {
            body.append("<adSlotId>").append(streamDescriptor.getAdSlotId()).append("</adSlotId>");
            body.append("<parentContent ");
            body.append("feedId=\"").append(streamDescriptor.getFeedId()).append("\" ");
            body.append("guideVersion=\"").append(streamDescriptor.getGuideVersion()).append("\" ");
            body.append("guideOffset=\"").append(streamDescriptor.getGuideOffset()).append("\"/>");
            body.append("<adInsertionPointLocation>").append(streamDescriptor.getInsertionPointLocation()).append("</adInsertionPointLocation>");
            body.append("<adSequenceWithinAdInsertionPoint>").append(content.getAdSequenceWithinInsertionPoint()).append("</adSequenceWithinAdInsertionPoint>");
        }

        // playerApp is omitted when it is null.
        if (content.getPlayerApp() != null) {
            body.append("<playerApp>").append(content.getPlayerApp()).append("</playerApp>");
        }

        body.append("</mfeed>");
        body.append("</analyticData>");
        body.append("</dataXml>");
    }
}
