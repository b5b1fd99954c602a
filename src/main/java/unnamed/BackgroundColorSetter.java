/*
 * Sets the default screen's background color through the HAVi background device. It reserves the
 * device, applies the best configuration for a template, sets the color only when that
 * configuration is a still-image one, and releases the device afterwards.
 */
package unnamed;

import java.awt.Color;

import org.havi.ui.HBackgroundConfigTemplate;
import org.havi.ui.HBackgroundConfiguration;
import org.havi.ui.HBackgroundDevice;
import org.havi.ui.HScreen;
import org.havi.ui.HScreenDevice;
import org.havi.ui.HStillImageBackgroundConfiguration;

public class BackgroundColorSetter {

    private static boolean configured;
    private static Color backgroundColor = Color.black;
    private static final Object lock = new Object();

    public static void setBackgroundColor(Color bgColor) {
        final HScreen screen = HScreen.getDefaultHScreen();
        final HBackgroundDevice device = screen.getDefaultHBackgroundDevice();

        ((HScreenDevice)device).reserveDevice(new ScreenReleaseClient(device));

        // The device is already reserved at this point, so the finally block releases it whether
        // configuration succeeds or throws.
        try {
            HBackgroundConfigTemplate template = new HBackgroundConfigTemplate();
            template.setPreference(11, 1); // setPreference on template, not on configuration

            HBackgroundConfiguration configuration = device.getBestConfiguration(template);
            device.setBackgroundConfiguration(configuration);

            // Other configuration types are still applied to the device, but they get no color and
            // the stored backgroundColor stays unchanged.
            if (configuration instanceof HStillImageBackgroundConfiguration) {
                backgroundColor = bgColor;
                configuration.setColor(backgroundColor);
            }

            configured = false;
        }
        catch(Exception e) {
            // Exceptions are printed and not rethrown, so the caller cannot tell whether the color
            // was applied.
            e.printStackTrace();
        }
        finally {
            ((HScreenDevice)device).releaseDevice();
        }
    }
}
