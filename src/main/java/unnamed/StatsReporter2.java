/*
 * Sends a playback statistics report for one piece of content. handle checks the global reporting
 * setting, stores the content and error values, skips non-final segments unless forced, and
 * otherwise sends through sendFeatureRequest with a StatusElementHandler for the reply. onTimeout
 * writes the report XML into requestBuffer from those stored values, adding ad details when the
 * content has a stream descriptor.
 */
package unnamed;

public class StatsReporter2 extends FeatureDataRequest implements ActionHandler {
    private BaseListener content;
    private int errorCode;
    private String errorMessage;

    public StatsReporter2(String label, Refreshable refreshable) {
        super(label, refreshable);
    }

    /**
     * content must be non-null, since it is read for logging before any check. Example: a
     * segmented item that is not the last segment sends nothing unless isForced, while unsegmented
     * content or the last segment always sends when reporting is enabled.
     */
    public void handle(BaseListener content, boolean isForced, int errorCode, String errorMessage) throws Exception {
        if (!Settings.getInstance().isStatsReportingEnabled()) {
            TraceLog.log("stats reporting blocked via streaming properties.", 400);
            return;
        }

        // Stored before the segment check, so a skipped call still replaces the values from the
        // previous one.
        this.content = content;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;

        TraceLog.log(new StringBuffer().append("Is Forced: ").append(isForced).toString(), 400);
        TraceLog.log(new StringBuffer().append("Error Code: ").append(errorCode).toString(), 400);
        TraceLog.log(new StringBuffer().append("Is Segment: ").append(content.isSegment()).toString(), 400);
        TraceLog.log(new StringBuffer().append("Is Last Segment: ").append(content.isLastSegment()).toString(), 400);

        if (!isForced && content.isSegment() && !content.isLastSegment()) {
            TraceLog.log("Not a forced report, and not in the last segment of segmented content. Returning.", 400);
            return;
        }

        // The reply handler is not read after sending.
        StatusElementHandler result = new StatusElementHandler();
        sendFeatureRequest(result);
    }

    public void onTimeout() {
        // A non-null descriptor marks ad content and selects both the AdRotation type and the ad
        // block below.
        StreamDescriptor adInfo = this.content.getStreamDescriptor();

        // The content's cookie travels as a header rather than in the XML body.
        headers.put("Studio-Cookie", this.content.getCookie());
        this.requestBuffer.append("<feature type=\"MediaFeed\" typeId=\"28\" action=\"ReportStats\">");
        this.requestBuffer.append("<mfeed id=\"").append(this.content.getMfeedId()).append("\" ");

        // ad content is reported with the AdRotation type
        this.requestBuffer.append("type=\"");
        if (adInfo != null) {
            this.requestBuffer.append("AdRotation");
        } else {
            String mfeedType = this.content.getFeedType();
            if (mfeedType != null && mfeedType.length() > 0) {
                this.requestBuffer.append(mfeedType);
            }
            else {
                // no mfeed type set, fall back to BDLCTrailers2
                this.requestBuffer.append("BDLCTrailers2");
            }
        }
        this.requestBuffer.append("\">");

        // Add metrics
        this.requestBuffer.append("<metrics>");
        this.requestBuffer.append("<readRate>").append(this.content.getReadRate()).append("</readRate>");
        this.requestBuffer.append("<writeRate>").append(this.content.getWriteRate()).append("</writeRate>");
        this.requestBuffer.append("</metrics>");

        // Each append closes the previous attribute's quote before opening the next, so attributes
        // can only be reordered together with the leading quote of the following line.
        this.requestBuffer.append("<guide version=\"").append(this.content.getGuideVersion()).append("\"");
        this.requestBuffer.append(" trailerPosition=\"").append(this.content.getTrailerPosition()).append("\"");
        this.requestBuffer.append(" guideOffset=\"").append(this.content.getGuideOffset());
        this.requestBuffer.append("\" streamOffset=\"").append(this.content.getStreamOffset());
        this.requestBuffer.append("\" percentViewed=\"").append(this.content.getPercentViewed());
        this.requestBuffer.append("\" secondsViewed=\"").append(this.content.getSecondsViewed());
        this.requestBuffer.append("\" source=\"streamed");
        this.requestBuffer.append("\" resumed=\"").append(this.content.isResumed());
        this.requestBuffer.append("\" audioLanguage=\"").append(this.content.getAudioLanguage());
        if (this.content.getSubtitleLanguage() != null && this.content.getSubtitleLanguage().length() > 0) {
            this.requestBuffer.append("\" subtitleLanguage=\"").append(this.content.getSubtitleLanguage());
        }
        // Any errorCode other than -1 marks the report aborted and adds the error elements below;
        // 0, for instance, counts as an error.
        this.requestBuffer.append("\" aborted=\"").append(this.errorCode != -1 ? "true" : "false").append("\"");
        this.requestBuffer.append("/>");

        this.requestBuffer.append("<dataStarvedEventCount>").append(this.content.getDataStarvedEventCount()).append("</dataStarvedEventCount>");
        // -1 means no error
        if (this.errorCode != -1) {
            this.requestBuffer.append("<errorCode>").append(errorCode).append("</errorCode>");
            this.requestBuffer.append("<errorMessage>").append(errorMessage).append("</errorMessage>");
        }
        this.requestBuffer.append("<sceneSelectionCount>").append(this.content.getSceneSelectionCount()).append("</sceneSelectionCount>");
        this.requestBuffer.append("<chapterSkipCount>").append(this.content.getChapterSkipCount()).append("</chapterSkipCount>");
        this.requestBuffer.append("<timeBarShownCount>").append(this.content.getTimeBarShownCount()).append("</timeBarShownCount>");

        // Ad reports add the slot id, parent feed values and insertion point location from the
        // descriptor, and the sequence number from the content.
        if (adInfo != null) {
            this.requestBuffer.append("<adSlotId>").append(adInfo.getAdSlotId()).append("</adSlotId>");
            this.requestBuffer.append("<parentContent ");
            this.requestBuffer.append("feedId=\"").append(adInfo.getParentFeedId()).append("\"");
            this.requestBuffer.append(" guideVersion=\"").append(adInfo.getParentGuideVersion()).append("\"");
            this.requestBuffer.append(" guideOffset=\"").append(adInfo.getParentGuideOffset()).append("\"");
            this.requestBuffer.append("/>");
            this.requestBuffer.append("<adInsertionPointLocation>").append(adInfo.getAdInsertionPointLocation()).append("</adInsertionPointLocation>");
            this.requestBuffer.append("<adSequenceWithinAdInsertionPoint>").append(this.content.getAdSequenceWithinInsertionPoint()).append("</adSequenceWithinAdInsertionPoint>");
        }

        // playerApp is left out only when null; unlike the language fields, an empty string is
        // still written.
        if (this.content.getPlayerApp() != null) {
            this.requestBuffer.append("<playerApp>").append(this.content.getPlayerApp()).append("</playerApp>");
        }
        this.requestBuffer.append("</mfeed>");
    }
}
