/*
 * Callback that handles one action, given its listener, a start flag, a track id and an action id.
 */
package unnamed;

public interface ActionHandler {

    void handle(BaseListener handler, boolean isStart, int trackId, String actionId) throws Exception;

}
