/*
 * Builds and sends a guide request for a media feed and returns the parsed reply. loadGuide sets
 * or clears the Version header, stores every request value in fields, checks bootloaderVersion,
 * then sends through the inherited sendFeatureRequest with a new ContentXmlHandler as the reply
 * handler. onTimeout writes the request XML into the inherited requestBuffer from those stored
 * fields, so its output reflects the values of the most recent loadGuide call.
 */
package unnamed;

public class GetGuideRequest extends FeatureDataRequest {
    private String feedType;
    private String mediaId;
    private int bootloaderVersion;
    private int parentalLevel;
    private String language;
    private String audioLanguage;
    private String subtitleLanguage;
    private boolean validCategories;
    private boolean validOffsets;

    public GetGuideRequest(String url, Refreshable refreshable) {
        super(url, refreshable);
    }

    public Described loadGuide(int guideVersion, String feedType, String mediaId, int bootloaderVersion, int parentalLevel, String language, String audioLanguage, String subtitleLanguage, boolean validCategories, boolean validOffsets) throws AppException, IndexedLabel, ResolverException {
        // Versions above 1 go out as a header, e.g. 3 gives Version: 3; for 1 or less the header
        // is removed, so a value left by an earlier call on this instance is not resent.
        if (guideVersion > 1) {
            this.headers.put("Version", String.valueOf(guideVersion));
        } else {
            this.headers.remove("Version");
        }

        this.feedType = feedType;
        this.mediaId = mediaId;
        this.bootloaderVersion = bootloaderVersion;
        this.parentalLevel = parentalLevel;
        this.language = language;
        this.audioLanguage = audioLanguage;
        this.subtitleLanguage = subtitleLanguage;
        this.validCategories = validCategories;
        this.validOffsets = validOffsets;

        // Checked after the fields and header are updated, so a rejected call still leaves them
        // changed; this AppException is thrown outside the try and reaches the caller unwrapped.
        if (bootloaderVersion < 1) {
            throw new AppException(new StringBuffer().append("Invalid bootloader version specified: ").append(bootloaderVersion).toString());
        }

        ContentXmlHandler parser = new ContentXmlHandler();
        try {
            sendFeatureRequest(parser);
            return parser;
        } catch (ServiceException e) {
            TraceLog.logException(e, true);
            TraceLog.log("throwing GuideNotFoundException", 400);
            throw new IndexedLabel(e.getStatusId(), e.getStatusCode(), e.getMessage());
        } catch (Exception e) {
            TraceLog.logException(e, true);
            TraceLog.log("throwing GuideLoadingException", 400);
            throw new ResolverException(new StringBuffer().append("Error loading guide: ").append(e.getClass()).append(" ").append(e.getMessage()).toString(), e);
        }
    }

    public void onTimeout() {
        this.requestBuffer.append("<feature type=\"MediaFeed\" typeId=\"28\" action=\"GetGuide\">");
        this.requestBuffer.append("<mfeed type=\"").append(this.feedType).append("\" ");
        // mediaId must be non-null here; an empty id leaves the id attribute out.
        if (this.mediaId.length() > 0) {
            this.requestBuffer.append("id=\"").append(this.mediaId).append("\" ");
        }
        this.requestBuffer.append("bootloaderVersion=\"").append(this.bootloaderVersion).append("\" ");
        this.requestBuffer.append("language=\"").append(this.language).append("\" ");
        // Audio and subtitle languages are optional: null or empty values omit the attribute.
        if (this.audioLanguage != null && this.audioLanguage.length() > 0) {
            this.requestBuffer.append("audioLanguage=\"").append(this.audioLanguage).append("\" ");
        }
        if (this.subtitleLanguage != null && this.subtitleLanguage.length() > 0) {
            this.requestBuffer.append("subtitleLanguage=\"").append(this.subtitleLanguage).append("\" ");
        }
        this.requestBuffer.append("parentalLevel=\"").append(this.parentalLevel).append("\" ");
        this.requestBuffer.append("validCategories=\"").append(this.validCategories).append("\" ");
        this.requestBuffer.append("validOffsets=\"").append(this.validOffsets).append("\"");
        this.requestBuffer.append(" />");
    }
}
