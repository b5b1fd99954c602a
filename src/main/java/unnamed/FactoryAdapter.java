/*
 * PlayerCore tied to a previews page. Its createEntry returns a new PreviewStatsReport for the
 * given feed id and HTTP client.
 */
package unnamed;

class FactoryAdapter extends PlayerCore {
    private final PreviewsMenuPage owner;

    FactoryAdapter(PreviewsMenuPage owner, final PlaybackContext context) throws Exception {
        super(context);
        this.owner = owner;
    }

    public ActionHandler createEntry(String feedId, Refreshable httpClient) {
        return new PreviewStatsReport(feedId, httpClient);
    }
}
