/*
 * A DAVIC ResourceClient that agrees to every release request by returning true and does nothing
 * in release or notifyRelease.
 */
package unnamed;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;

class NoOpResourceClient implements ResourceClient {

    @Override
    public boolean requestRelease(ResourceProxy resourceProxy, Object o) {
        return true;
    }

    @Override
    public void release(ResourceProxy resourceProxy) {
        // do nothing
    }

    @Override
    public void notifyRelease(ResourceProxy resourceProxy) {
        // do nothing
    }
}
