package unnamed;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;

/**
 * ResourceReleaseHandler implements the ResourceClient interface and always agrees to release a resource.
 */
final class ResourceReleaseHandler implements ResourceClient
{
    /**
     * Notifies the client that the resource has been released.
     * This method is not used.
     *
     * @param resource reference to the resource proxy of the resource being dealt with.
     */
    public void notifyRelease(ResourceProxy resource)
    {
        // Ignored.
    }
    
    /**
     * Release the resource that is pointed to by the resource reference that has been passed to the method.
     * This method is not used.
     *
     * @param resource reference to the resource proxy of the resource being dealt with.
     */
    public void release(ResourceProxy resource)
    {
        // Ignored.
    }
    
    /**
     * Request that the resource that is pointed to by the resource reference that has been passed to the method be released.
     *
     * @param resource reference to the resource proxy of the resource being dealt with.
     * @param requestData the object encapsulating the requests data.
     * @return true to indicate that the resource may be released.
     */
    public boolean requestRelease(ResourceProxy resource, Object requestData)
    {
        // This client always agrees when asked to give up the resource. release() and
        // notifyRelease() do nothing, so no cleanup is done here when that happens.
        return true;
    }
}
