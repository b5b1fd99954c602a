/*
 * Sends HDR tone-mapping on/off requests to the player's HDR metadata control, reached by
 * reflection, and reads HDR and SDR state bits from player status registers. The control class and
 * its setToneMappingControl(int, int) method are looked up on the first send and cached in static
 * fields that every caller shares. Callers set sequenceId first. resetToneMapping and
 * enableToneMapping then pass 0 or 1 with that id, but only when the bits read by isHdrActive and
 * isHdrFlagSet are both 1 and the controller has reached Prefetched.
 */
package unnamed;

import java.lang.reflect.Method;

import javax.media.Control;
import javax.media.Controller;

import org.bluray.system.RegisterAccess;

public class HdrToneMapper {

    /**
     * Becomes true only after both the class and its method are found. A failed load leaves it
     * false, so the next send tries loading again.
     */
    protected static boolean initialized = false;
    public static int sequenceId = 0;
    protected static Class hdrClass;
    protected static Method toneMappingMethod;

    protected static void ensureLoaded() {

        if (initialized)
            return;

        initialized = loadHdrClass();
    }

    public static void setSequenceId( int id ) {
        sequenceId = id;
    }

    public static void resetToneMapping() {

        if( isHdrActive() && isHdrFlagSet() ) {
            sendToneMapping( 0, sequenceId );
        }
    }

    public static void enableToneMapping() {
        if(isHdrActive() && isHdrFlagSet() ) {
            int val = 1;
            sendToneMapping( val, sequenceId );
        }
    }

    protected static void sendToneMapping( int val, int seq ) {
        ensureLoaded();

        Controller controller = (Controller) DiscSettings.getController();
        // A missing controller counts as Unrealized, which is below Prefetched, so the send below
        // becomes a logged no-op.
        int state = (controller != null) ? controller.getState() : Controller.Unrealized;

        if (!initialized || (state < Controller.Prefetched )) {
            Logger.log(1, "setSequenceId NOOP - Not Setup HDR10 or State Invalid", state );
            return;
        } else {

            Object control = getHdrControl();
            if( control != null ) {
                try {
                    // The Integer boxes match the reflected int parameters, and reflection unwraps
                    // them. Any failure of the call is printed and not rethrown.
                    toneMappingMethod.invoke( control, new Integer( val ), new Integer( seq ) );
                } catch (Exception e) { e.printStackTrace(); }
            }
        }

    }

    public static Object getHdrControl() {

        try {
            Controller player = DiscSettings.getController();
            Control control = null;

            // Only states above Prefetching, such as Prefetched and Started, pass this test; in
            // any other state null is returned.
            if (player != null && player.getState() > Controller.Prefetching) {
                control = player.getControl("org.blurayx.uhd.media.HDRMetadataControl");
            }
            return control;
        } catch (Exception e) {
        }

        return null;
    }

    protected static boolean loadHdrClass() {
        //Load the HDRMetadataControl class
        try {
            hdrClass = Class.forName("org.blurayx.uhd.media.HDRMetadataControl");
        } catch (ClassNotFoundException cnfe) {
            Logger.log(1, cnfe.getMessage());
            return false;
        }

        //Load the setToneMappingControl method using reflection
        try {
            toneMappingMethod = hdrClass
                    .getMethod("setToneMappingControl", new Class[]{int.class, int.class});
	    return true;
        } catch (NoSuchMethodException nsme) {
            Logger.log(1, "setToneMappingControl", nsme);
            return false;
        }

    }

    public static boolean isHdrActive()
    {
        RegisterAccess reg = RegisterAccess.getInstance();
        int psr = reg.getPSR( 26 );
        int val = getBit( psr, 4 );
        return val == 1;
    }

    public static boolean isHdrMetadataSet()
    {
        RegisterAccess reg = RegisterAccess.getInstance();
        int psr = reg.getPSR( 26 );
        int val = getBit( psr, 2 );
        return val == 1;
    }

    public static boolean isHdrFlagSet()
    {
        RegisterAccess reg = RegisterAccess.getInstance();
        int psr = reg.getPSR( 25 );
        int val = getBit( psr, 5 );
        return val == 1;
    }

    public static boolean isSdrFlagSet()
    {
        RegisterAccess reg = RegisterAccess.getInstance();
        int psr = reg.getPSR( 25 );
        int val = getBit( psr, 1 );
        return val == 1;
    }

    /**
     * Example: r = 0x30 (binary 110000) and k = 4 give (0x30 >> 4) & 1 = 3 & 1 = 1.
     */
    public static int getBit( int r, int k ) {
        return (r >> k) & 0x1;
    }

    /**
     * getHdrMode keeps bits 0 to 3 of register 27 and getSecondaryMode keeps bits 8 to 11, so
     * 0x0312 gives 2 and 3.
     */
    public static int getHdrMode() {
        RegisterAccess reg = RegisterAccess.getInstance();
        int hdr = reg.getPSR( 27 ) & 0xf;

        return hdr;
    }

    public static int getSecondaryMode() {
        RegisterAccess reg = RegisterAccess.getInstance();
        int sec = (reg.getPSR( 27 ) & 0xf00) >> 8;

        return sec;
    }

}
