/*
 * DAVIC resource client for a HAVi background device. It refuses every requested release by
 * returning false. When the resource is taken anyway, release() frees the device itself, and
 * notifyRelease does nothing.
 */
package unnamed;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.havi.ui.HBackgroundDevice;
import org.havi.ui.HScreenDevice;

class ScreenReleaseClient implements ResourceClient
{
   private final HBackgroundDevice device;

   ScreenReleaseClient(HBackgroundDevice hbackgrounddevice)
   {
       device = hbackgrounddevice;
   }

   public boolean requestRelease(ResourceProxy resourceproxy, Object obj)
   {
       return false;
   }

   public void release(ResourceProxy resourceproxy)
   {
       HScreenDevice hscreendevice = (HScreenDevice)device;
       hscreendevice.releaseDevice();
   }

   public void notifyRelease(ResourceProxy resourceproxy)
   {
   }
}
