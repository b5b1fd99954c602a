package unnamed;

/**
 * The ad-slot request handler that a BasePlaybackController creates alongside its source, clip and
 * content handlers (NodeFactory supplies an AdSlotRequest).
 */
public interface StateHandler
{
}
