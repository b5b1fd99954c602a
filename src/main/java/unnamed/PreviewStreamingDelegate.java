/*
 * Listens to preview playback and owns the video resolution: it stores a requested resolution,
 * reconfigures the default HAVi video device to it, and asks the player to show or clear loading
 * visuals for the stored value as buffering starts and stops. It also counts ended segments and
 * aborts the preview on any playback failure. As a DAVIC resource client it reserves the video
 * device only around the configuration change.
 */
package unnamed;

import java.awt.Dimension;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.havi.ui.HScreen;
import org.havi.ui.HScreenDevice;
import org.havi.ui.HVideoConfigTemplate;
import org.havi.ui.HVideoConfiguration;
import org.havi.ui.HVideoDevice;

public class PreviewStreamingDelegate implements PlaybackListener3, ResourceClient
{
   private UniversalMenuXlet player;
   private int segmentCounter;
   private int resolution;

   public PreviewStreamingDelegate(UniversalMenuXlet branding2Session)
   {

      this.player = branding2Session;
      // Used until applyResolution stores another value.
      this.resolution = 1080;
   }

   public void applyResolution(int isHD)
   {

      // Stored even if applying it fails; onShowBuffering shows the loading animation for this value.
      this.resolution = isHD;
      Logger.log(2, "PSD - setResolution - isHD = " + this.resolution);

      try
      {
         Logger.log(2, "setResolution: " + isHD);
         // Any Throwable from the reconfiguration is logged here, so callers never see it.
         this.setHdResolution(isHD);
      } catch (Throwable t)
      {
         Logger.log(2, "t = " + t);
      }
   }

   public void resetSegmentCounter()
   {
      // After a reset the first onEnd brings the counter to 0, so it then equals the number of
      // ended segments minus one.
      this.segmentCounter = -1;
   }

   public int getSegmentCounter()
   {
      return this.segmentCounter;
   }

   public void onPlaybackBegins(int position)
   {
      Logger.log(2, "PreviewStreamingDelegate - playback begins at " + position);
   }

   /**
    * Buffering is shown: the loading animation of the stored resolution starts.
    */
   public void onShowBuffering()
   {
      if (!player.isPrerollExitRequested())
      {
         // Nothing is shown once the previews are being stopped.
         player.releaseResolutionResources(resolution);
      }
   }

   /**
    * Buffering ends: every loading animation is taken off.
    */
   public void onHideBuffering()
   {
      if (!player.isPrerollExitRequested())
      {
         player.releaseAllResolutions();
      }
   }

   public void onBufferingProgress(int percent)
   {
   }

   public void onPlay()
   {
      Logger.log(2, "PreviewStreamingDelegate - onPlaybackStarted");

   }

   public void onBuffering()
   {
      // Unlike onShowBuffering, this does not check whether the preroll exit was requested.
      player.releaseResolutionResources(resolution);
   }

   public void onEnd()
   {
      this.segmentCounter++;
      Logger.log(2, "PreviewStreamingDelegate - after - counter = " + this.segmentCounter);
   }

   public void onReady()
   {
      Logger.log(2, "PSD - onSegmentStarted");
   }

   public void onSegmentEnded(long segmentId)
   {

      Logger.log(2, "PSD - onSegmentEnded - mediaTime = " + segmentId);
   }

   public void onFailure(Throwable error)
   {
      Logger.log(2, "PreviewStreamingDelegate - onPlaybackError - error t = " + error);
      error.printStackTrace();

      player.abortPreview();
   }

   public boolean requestRelease(ResourceProxy proxy, Object requestData)
   {
      // Returning false refuses to give up the video device when another application asks during
      // the reservation.
      return false;
   }

   public void release(ResourceProxy proxy)
   {
   }

   public void notifyRelease(ResourceProxy proxy)
   {
   }

   private void setHdResolution(int resolution)
   {
      // Width follows the line count: 480 gives 720x480, 720 gives 1280x720, and any other value
      // keeps 1920 wide, so 1080 gives 1920x1080.
      int width = 1920;
      if (resolution == 480)
      {
         width = 720;
      } else if (resolution == 720)
      {
         width = 1280;
      }

      try
      {
         // The display is synchronized before the video configuration changes.
         Display.sync2();

         HScreen screen = HScreen.getDefaultHScreen();
         HVideoDevice vDevice = screen.getDefaultHVideoDevice();
         HVideoConfiguration config = vDevice.getCurrentConfiguration();
         HVideoConfigTemplate template = config.getConfigTemplate();

         // pixel resolution, required
         template.setPreference(8,
            new Dimension(width, resolution),
            1);

         // pixel aspect ratio, don't care
         template.setPreference(7,
            null, 3);

         config = vDevice.getBestConfiguration(template);

         ((HScreenDevice) vDevice).reserveDevice(this);
         try
         {
            // The release sits in finally so the device is freed even when applying the
            // configuration throws.
            vDevice.setVideoConfiguration(config);
         } finally
         {
            ((HScreenDevice) vDevice).releaseDevice();
         }
      } catch (Exception ex)
      {
         // Failures are only printed; the stored resolution is not rolled back.
         ex.printStackTrace();
      }
   }
}
