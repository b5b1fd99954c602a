/*
 * Playback controller whose factory methods each return a new request object (media feed, ad
 * rotation, ad guide or ad slot) bound to the endpoint and Refreshable client they are given. The
 * constructor passes the auth token and telemetry client to the base.
 */
package unnamed;

public class NodeFactory extends BasePlaybackController {
    public NodeFactory(final String authToken, final Refreshable telemetryEndpoint) {
        super(authToken, telemetryEndpoint);
    }

    public MediaSessionFactory createSourceLoader(String sourceId, Refreshable sessionEndpoint) {
        return new MediaFeedRequest(sourceId, sessionEndpoint);
    }

    public ResourceLoader createClipHandler(String endpoint, Refreshable resourceEndpoint) {
        return new AdRotationRequest(endpoint, resourceEndpoint);
    }

    public RequestSender createContentHandler(String url, Refreshable guideEndpoint) {
        return new AdGuideRequest(url, guideEndpoint);
    }

    public StateHandler createStateHandler(String endpoint, Refreshable slotEndpoint) {
        return new AdSlotRequest(endpoint, slotEndpoint);
    }
}
