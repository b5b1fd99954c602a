/*
 * Drives Blu-ray stereoscopic 3D output through classes and methods looked up by name, so the
 * class itself loads on players without the 3D packages. The static initializer loads those
 * classes and Method handles, reads capability bits from player status registers and a system
 * property, and combines them into setupComplete. Each public setter returns early with a log line
 * while that flag is false. The setters share one pattern: reserve the default HAVi video or
 * graphics device, build a 1920x1080 template with an S3D preference, apply the best matching
 * configuration, and release the device in finally. setSequenceId can also wait on syncLock for a
 * proxy listener.
 */
package unnamed;

import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.media.Control;
import javax.media.Controller;

import org.bluray.system.RegisterAccess;
import org.davic.resources.ResourceClient;
import org.havi.ui.HGraphicsConfiguration;
import org.havi.ui.HGraphicsDevice;
import org.havi.ui.HScreen;
import org.havi.ui.HScreenDevice;
import org.havi.ui.HVideoDevice;

public class Stereo3DSupport {

    /**
     * Filled through loadClass the first time setSequenceId builds a listener proxy, and reused
     * after that; its class loader defines the proxy.
     */
    static Class selfClass;

    /**
     * These Class caches are filled on first use inside loadMethods and reused after, so a later
     * lookup of the same type skips Class.forName.
     */
    static Class objectClass;
    static Class videoConfigTemplateType;
    static Class videoConfigType;
    static Class graphicsConfigTemplateType;
    static Class graphicsConfigType;
    static Class resourceClientClass;

    private static boolean fullStereoScopic = false;

    private static boolean limitedStereoScopic = false;

    private static boolean display3DCapable = false;

    private static boolean profile5 = false;

    /**
     * Stays false unless computeSetup runs at the end of a fully successful static initializer.
     */
    private static boolean setupComplete = false;

    private static final Object syncLock = new Object();

    /**
     * Volatile so that a write made through setListenerNotified on another thread is seen by the
     * wait loop in setSequenceId.
     */
    private static volatile boolean listenerNotified = false;

    /**
     * Resolved once by loadMethods, each of these handles is invoked reflectively on objects whose
     * 3D types are known only at run time.
     */
    private static Method setOffsetValueMethod;

    private static Method reserveDeviceMethod;

    private static Method setVideoPreferenceMethod;

    private static Method getBestVideoConfigMethod;

    private static Method setVideoConfigMethod;

    private static Method setGraphicsPreferenceMethod;

    private static Method getBestGraphicsConfigMethod;

    private static Method setGraphicsConfigMethod;

    private static Method getSequenceIdMethod;

    private static Method addListenerMethod;

    private static Method setSequenceIdMethod;

    private static Method removeListenerMethod;

    /**
     * Resolved by name in loadClasses; loadMethods dereferences them, so it may only run after
     * loadClasses returned true.
     */
    private static Class videoDeviceClass;

    private static Class s3dPropertyClass;

    private static Class videoConfigTemplateClass;

    private static Class graphicsConfigTemplateClass;

    private static Class listenerClass;

    private static Class graphicsDeviceClass;

    private static Class sequenceControlClass;

    private static Class graphicsConfigClass;

    private static Class registersClass;

    static {
        try {
            // The && keeps loadMethods from running when a class failed to load, since the Class
            // fields would still be null. The detectors must run before computeSetup, which
            // combines their flags.
            if ((loadClasses()) && (loadMethods())) {
                detectDisplayCapability();
                detectFullStereoScopic();
                detectLimitedStereoScopic();
                detectProfile5();
                computeSetup();
            } else {
                Stereo3DSupport.setupComplete = false;
                Logger.log(1, "Player not 3D capable");
            }
        } catch (Throwable e) {
            // Catching Throwable, including the NoClassDefFoundError that loadClass can throw,
            // keeps class initialization from failing for every caller. setupComplete then stays
            // false, so the setters become no-ops.
            Logger.log(1, "Error setting up for 3D", e);
        }
    }

    /**
     * Sets a depth offset on the current configuration of the default graphics device through
     * setOffsetValue; the byte is boxed as an Integer for the int parameter.
     */
    public static void setMenuOffset(byte offset) {
        if (!Stereo3DSupport.setupComplete) {
            Logger.log(1, "setMenu3DOffset NOOP - Not Setup For 3D");
            return;
        }
        // clamp to the lowest supported offset
        if (offset < -127) {
            offset = -127;
        }

        try {
            final HScreen screen = HScreen.getDefaultHScreen();
            final HGraphicsDevice device = screen.getDefaultHGraphicsDevice();
            // The inner finally releases the device even when reserveDevice or the invoke fails.
            // The outer catch logs errors from getting the screen or device and from the release
            // itself.
            try {
                ((HScreenDevice) device).reserveDevice(Stereo3DSupport.createResourceClient());
                final HGraphicsConfiguration config = device.getCurrentConfiguration();
                // With no current configuration, nothing is set or logged, but the device is still
                // released.
                if (config != null) {
                    Stereo3DSupport.setOffsetValueMethod.invoke(config, new Integer(offset));
                    Logger.log(1, "setMenu3DOffset", offset);
                }
            } catch (Throwable e) {
                Logger.log(1, "setMenu3DOffset", e);
            } finally {
                ((HScreenDevice) device).releaseDevice();
            }
        } catch (Throwable e) {
            Logger.log(1, "setMenu3DOffset", e);
        }
    }

    /**
     * Waiting is enabled, so the call can block for about five seconds while waitForPreference
     * polls.
     */
    public static void switchVideoMode(boolean TWO_PLANES) {
        switchS3DVideoMode(TWO_PLANES, true);
    }

    /**
     * true picks the S3DProperty constant TWO_PLANES and false picks ONE_PLANE. waitForPreference
     * decides whether the call polls until the device reports the new mode.
     */
    public static void switchS3DVideoMode(boolean TWO_PLANES, boolean waitForPreference) {
        if (!Stereo3DSupport.setupComplete) {
            Logger.log(1, "switchS3DVideoMode NOOP - Not Setup For 3D");
            return;
        }

        try {
            Object s3DProperty;
            s3DProperty = (TWO_PLANES ? s3dPropertyClass.getField("TWO_PLANES").get(null)
                    : s3dPropertyClass.getField("ONE_PLANE").get(null));

            final HVideoDevice videoDevice = HScreen.getDefaultHScreen().getDefaultHVideoDevice();
            try {
                // The video device is reserved through the reflected method that takes a
                // ResourceClient, and releaseDevice is likewise looked up by name in finally.
                Stereo3DSupport.reserveDeviceMethod.invoke(videoDevice, Stereo3DSupport.createResourceClient());
                // A fresh template gets two preferences, resolution 1920x1080 and the chosen S3D
                // mode, each with the same trailing argument 1. getBestConfiguration then picks
                // from it.
                final Object videoConfigTemplate = videoConfigTemplateClass.newInstance();
                Stereo3DSupport.setVideoPreferenceMethod.invoke(videoConfigTemplate, videoConfigTemplateClass.getField("PIXEL_RESOLUTION").get(null),
                        new Dimension(1920, 1080), new Integer(1));
                Stereo3DSupport.setVideoPreferenceMethod.invoke(videoConfigTemplate, videoConfigTemplateClass.getField("S3D").get(null), s3DProperty,
                        new Integer(1));
                final Object config = Stereo3DSupport.getBestVideoConfigMethod.invoke(videoDevice, videoConfigTemplate);

                // A null best configuration leaves the mode unchanged. A waiting call still polls
                // all fifty rounds unless the device already reports that mode.
                if (config != null) {
                    Stereo3DSupport.setVideoConfigMethod.invoke(videoDevice, config);
                    Logger.log(1, "switchHiDefVideoMode:", TWO_PLANES);
                }
                if (waitForPreference) {
                    waitForPreference(videoDevice, s3DProperty);
                }
            } catch (Throwable e) {
                Logger.log(1, "switchHiDefVideoMode", e);
            } finally {
                videoDeviceClass.getMethod("releaseDevice").invoke(videoDevice);
            }
        } catch (Throwable e) {
            Logger.log(1, "switchHiDefVideoMode", e);
        }
    }

    /**
     * mode must name a public static field of S3DProperty. Any other name makes getField throw
     * NoSuchFieldException, which the outer catch logs before any device is reserved.
     */
    public static void setMenuGraphicsMode(String mode) {
        if (!Stereo3DSupport.setupComplete) {
            Logger.log(1, "setS3DMenuGraphicsMode NOOP - Not Setup For 3D");
            return;
        }

        try {
            Object s3DProperty = s3dPropertyClass.getField(mode).get(null);
            final HScreenDevice device = (HScreenDevice) HScreen.getDefaultHScreen().getDefaultHGraphicsDevice();
            try {
                device.reserveDevice(Stereo3DSupport.createResourceClient());
                // Mirrors the video path on the graphics device, with no wait afterwards.
                final Object config = graphicsConfigTemplateClass.newInstance();
                Stereo3DSupport.setGraphicsPreferenceMethod
                        .invoke(config, graphicsConfigTemplateClass.getField("PIXEL_RESOLUTION").get(null), new Dimension(1920, 1080), new Integer(1));
                Stereo3DSupport.setGraphicsPreferenceMethod.invoke(config, graphicsConfigTemplateClass.getField("S3D").get(null), s3DProperty,
                        new Integer(1));
                final Object configuration = Stereo3DSupport.getBestGraphicsConfigMethod.invoke(device, config);
                if (configuration != null) {
                    Stereo3DSupport.setGraphicsConfigMethod.invoke(device, configuration);
                    Logger.log(1, "setHDMenuGraphicsMode", s3DProperty);
                }
            } catch (Throwable e) {
                Logger.log(1, "setHDMenuGraphicsMode", e);
            } finally {
                device.releaseDevice();
            }
        } catch (Throwable e) {
            Logger.log(1, "setHDMenuGraphicsMode", e);
        }
    }

    /**
     * Needs setupComplete and a player in Prefetched or a later state; a missing player counts as
     * Unrealized. A listener is used only when useListener is set and the player is Started. The
     * call then blocks for up to two 500 ms waits, about one second, or until listenerNotified
     * turns true.
     */
    public static void setSequenceId(int sequenceId, boolean useListener) {
        Controller player = (Controller) DiscSettings.getPlayer();
        int state = (player == null) ? Controller.Unrealized : player.getState();
        if ((setupComplete) && (state >= Controller.Prefetched)) {
            // Cleared before the id is set, so a flag left over from an earlier call cannot end
            // this wait at once.
            Stereo3DSupport.listenerNotified = false;
            final Object graphicsOffsetSequenceControl = getOffsetSequenceControl();
            Object graphicsOffsetSequenceControlListener = null;
            if (graphicsOffsetSequenceControl != null) {
                try {
                    if ((useListener) && (state == Controller.Started)) {
                        Class clazz = selfClass;
                        // The proxy implements only the listener interface and hands its calls to
                        // OffsetSequenceHandler.
                        if (clazz == null) {
                            clazz = selfClass = Stereo3DSupport.loadClass("unnamed.Stereo3DSupport");
                        }
                        graphicsOffsetSequenceControlListener = Proxy.newProxyInstance(clazz.getClassLoader(),
                                new Class[] { listenerClass }, new OffsetSequenceHandler());
                    }

                    // If adding the listener fails, the failure is logged and the id is still set,
                    // but the wait below then has nothing registered to end it early.
                    if (graphicsOffsetSequenceControlListener != null) {
                        try {
                            Stereo3DSupport.addListenerMethod.invoke(graphicsOffsetSequenceControl, graphicsOffsetSequenceControlListener);
                            Logger.log(1, "Adding Listener");
                        } catch (IllegalAccessException e) {
                            Logger.log(1, "methodAddOffsetSequenceChangeListener", e);
                        } catch (IllegalArgumentException e) {
                            Logger.log(1, "methodAddOffsetSequenceChangeListener", e);
                        } catch (InvocationTargetException e) {
                            Logger.log(1, "methodAddOffsetSequenceChangeListener", e);
                        }

                    }

                    // Invoked whether or not a listener was added.
                    Stereo3DSupport.setSequenceIdMethod.invoke(graphicsOffsetSequenceControl, new Integer(sequenceId));
                    Logger.log(1, "setSequenceId successful", sequenceId);

                    if (graphicsOffsetSequenceControlListener != null) {
                        synchronized (Stereo3DSupport.syncLock) {
                            // wait(500) returns on a notify on syncLock or on timeout. The loop
                            // re-checks the flag each time, so at most two waits run.
                            for (byte i = 0; (!Stereo3DSupport.listenerNotified) && (i < 2); i++) {
                                Stereo3DSupport.syncLock.wait(500);
                            }
                        }
                    }

                } catch (Throwable e) {
                    Logger.log(1, "setSequenceId", e);
                } finally {
                    // Removal sits in finally, so it is attempted even when setting the id failed.
                    try {
                        if (graphicsOffsetSequenceControlListener != null) {
                            Stereo3DSupport.removeListenerMethod.invoke(graphicsOffsetSequenceControl, graphicsOffsetSequenceControlListener);
                            Logger.log(1, "Removing Listener");
                        }
                    } catch (IllegalAccessException e) {
                        Logger.log(1, "setSequenceId remove graphicsOffsetSequenceControlListener", e);
                    } catch (InvocationTargetException e) {
                        Logger.log(1, "setSequenceId remove graphicsOffsetSequenceControlListener", e);
                    }
                }
            } else {
                Logger.log(1, "GraphicsOffsetSequenceControl is null");
            }
        } else {
            Logger.log(1, "setSequenceId NOOP - Not Setup For 3D or State Invalid", state);
        }
    }

    /**
     * Returns null unless a player exists and is past Prefetching, which lets through the same
     * Prefetched and Started states as the check in setSequenceId. The control is requested by its
     * class name string.
     */
    public static Object getOffsetSequenceControl() {
        Object control = null;
        Controller player = (Controller) DiscSettings.getPlayer();
        if ((player != null) && (player.getState() > Controller.Prefetching)) {
            control = ((Control) player
                    .getControl("org.blurayx.s3d.media.GraphicsOffsetSequenceControl"));
        }
        return control;
    }

    public static boolean isFullStereoScopic() {
        return Stereo3DSupport.fullStereoScopic;
    }

    public static boolean isLimitedStereoScopic() {
        return Stereo3DSupport.limitedStereoScopic;
    }

    public static boolean isDisplay3DCapable() {
        return Stereo3DSupport.display3DCapable;
    }

    public static boolean isProfile5() {
        return Stereo3DSupport.profile5;
    }

    public static boolean isSetup() {
        return Stereo3DSupport.setupComplete;
    }

    /**
     * Reads the register whose number is held in StereoscopicRegisters.PSR_DISPLAY_CAPABILITY and
     * tests its lowest bit. Any failure, such as a missing field, leaves the flag false.
     */
    private static void detectDisplayCapability() {
        try {
            Stereo3DSupport.display3DCapable = ((RegisterAccess.getInstance()
                    .getPSR(registersClass.getField("PSR_DISPLAY_CAPABILITY").getInt(null)) & 0x1) == 1);
            Logger.log(1, "Display3DCapable:", Stereo3DSupport.display3DCapable);
        } catch (Throwable e) {
            Stereo3DSupport.display3DCapable = false;
            Logger.log(1, "Display3DCapable:", Stereo3DSupport.display3DCapable);
        }
    }

    private static void detectFullStereoScopic() {
        try {
            // Masking with 0x20 and comparing with 32 tests that single bit, so a register value
            // of 0xA0 gives true.
            Stereo3DSupport.fullStereoScopic = ((RegisterAccess.getInstance()
                    .getPSR(registersClass.getField("PSR_3D_CAPABILITY").getInt(null)) & 0x20) == 32);
            Logger.log(1, "PlayerFullBDJStereoScopic:", Stereo3DSupport.fullStereoScopic);
        } catch (Throwable e) {
            Stereo3DSupport.fullStereoScopic = false;
            Logger.log(1, "PlayerFullBDJStereoScopic:", Stereo3DSupport.fullStereoScopic);
        }
    }

    private static void detectLimitedStereoScopic() {
        try {
            // The mask 0xA0 covers bits 0x80 and 0x20 and must equal 128. So this is true only
            // when 0x80 is set and 0x20 is clear: 0x80 gives true, while 0xA0 masks to 160 and
            // gives false. Because of the shared 0x20 bit, this flag and fullStereoScopic are
            // never both true.
            Stereo3DSupport.limitedStereoScopic = ((RegisterAccess.getInstance()
                    .getPSR(registersClass.getField("PSR_3D_CAPABILITY").getInt(null)) & 0xA0) == 128);
            Logger.log(1, "PlayerLimitedBDJStereoScopic", Stereo3DSupport.limitedStereoScopic);
        } catch (Throwable e) {
            Stereo3DSupport.limitedStereoScopic = false;
            Logger.log(1, "PlayerLimitedBDJStereoScopic", Stereo3DSupport.limitedStereoScopic);
        }
    }

    private static void detectProfile5() {
        String property = null;
        try {
            // System.getProperty can throw SecurityException, so the read is guarded. Only the
            // exact, case-sensitive text YES sets the flag.
            property = System.getProperty("bluray.profile.5");
        } catch (Throwable e) {
            // property stays null when it cannot be read
        }
        if ((property != null) && (property.equals("YES"))) {
            Stereo3DSupport.profile5 = true;
        }
        Logger.log(1, "PlayerProfile5", Stereo3DSupport.profile5);
    }

    /**
     * Each reservation passes its own new handler instance to reserveDevice.
     */
    private static ResourceClient createResourceClient() {
        return new ResourceReleaseHandler();
    }

    private static void computeSetup() {
        // && binds tighter than ||, so the test is profile5 and a stereoscopic mode and a 3D
        // display, or else the simulator check alone. A simulator run is set up even with every
        // flag false.
        Stereo3DSupport.setupComplete = Stereo3DSupport.profile5 && (Stereo3DSupport.fullStereoScopic || Stereo3DSupport.limitedStereoScopic) && Stereo3DSupport.display3DCapable
                || SimulatorDetector.isSimulator();
    }

    private static void waitForPreference(Object videoDevice, Object s3DProperty)
            throws NoSuchFieldException, IllegalAccessException {
        // Polls up to 50 times with 100 ms sleeps, about five seconds. Each round compares the S3D
        // preference object of the current configuration's template by identity with the requested
        // constant. Exceptions pass to the caller's catch, which logs them before its finally
        // releases the device.
        for (int i = 0; i < 50; i++) {
            if (((HVideoDevice) videoDevice).getCurrentConfiguration().getConfigTemplate()
                    .getPreferenceObject(videoConfigTemplateClass.getField("S3D").getInt(null)) == s3DProperty) {
                break;
            }
            Display.sleep(100L);
        }
    }

    /**
     * Loads each required class in turn and stops at the first missing one, logging its message
     * and returning false.
     */
    private static boolean loadClasses() {
        try {
            Stereo3DSupport.videoDeviceClass = Class.forName("org.havi.ui.HVideoDevice");
        } catch (ClassNotFoundException e) {
            Logger.log(1, e.getMessage());
            return false;
        }

        try {
            Stereo3DSupport.graphicsDeviceClass = Class.forName("org.havi.ui.HGraphicsDevice");
        } catch (ClassNotFoundException e) {
            Logger.log(1, e.getMessage());
            return false;
        }

        try {
            Stereo3DSupport.graphicsConfigTemplateClass = Class.forName("org.blurayx.s3d.ui.HGraphicsConfigTemplateS3D");
        } catch (ClassNotFoundException e) {
            Logger.log(1, e.getMessage());
            return false;
        }

        try {
            Stereo3DSupport.s3dPropertyClass = Class.forName("org.blurayx.s3d.ui.S3DProperty");
        } catch (ClassNotFoundException e) {
            Logger.log(1, e.getMessage());
            return false;
        }

        try {
            Stereo3DSupport.videoConfigTemplateClass = Class.forName("org.blurayx.s3d.ui.HVideoConfigTemplateS3D");
        } catch (ClassNotFoundException e) {
            Logger.log(1, e.getMessage());
            return false;
        }

        try {
            Stereo3DSupport.graphicsConfigTemplateClass = Class.forName("org.blurayx.s3d.ui.HGraphicsConfigTemplateS3D");
        } catch (ClassNotFoundException e) {
            Logger.log(1, e.getMessage());
            return false;
        }

        try {
            Stereo3DSupport.sequenceControlClass = Class.forName("org.blurayx.s3d.media.GraphicsOffsetSequenceControl");
        } catch (ClassNotFoundException e) {
            Logger.log(1, e.getMessage());
            return false;
        }

        try {
            Stereo3DSupport.listenerClass = Class.forName("org.blurayx.s3d.media.GraphicsOffsetSequenceChangeListener");
        } catch (ClassNotFoundException e) {
            Logger.log(1, e.getMessage());
            return false;
        }

        try {
            Stereo3DSupport.graphicsConfigClass = Class.forName("org.blurayx.s3d.ui.HGraphicsConfigurationS3D");
        } catch (ClassNotFoundException e) {
            Logger.log(1, e.getMessage());
            return false;
        }

        try {
            Stereo3DSupport.registersClass = Class.forName("org.blurayx.s3d.system.StereoscopicRegisters");
        } catch (ClassNotFoundException e) {
            Logger.log(1, e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * getMethod sees only public methods, and this returns false at the first method it cannot
     * find. The Class caches used as parameter types come from loadClass, whose
     * NoClassDefFoundError is not caught here and reaches the static initializer's catch.
     */
    private static boolean loadMethods() {
        try {
            Stereo3DSupport.setOffsetValueMethod = graphicsConfigClass.getMethod("setOffsetValue",
                    Integer.TYPE);
        } catch (NoSuchMethodException e) {
            Logger.log(1, "methodSetOffsetValue", e);
            return false;
        }

        try {
            Stereo3DSupport.reserveDeviceMethod = videoDeviceClass.getMethod("reserveDevice",
                    resourceClientClass == null ? Stereo3DSupport.resourceClientClass = Stereo3DSupport
                            .loadClass("org.davic.resources.ResourceClient")
                            : Stereo3DSupport.resourceClientClass);
        } catch (NoSuchMethodException e) {
            Logger.log(1, "methodReserveVideoDevice", e);
            return false;
        }

        try {
            Stereo3DSupport.setVideoPreferenceMethod = videoConfigTemplateClass.getMethod("setPreference", Integer.TYPE,
                    objectClass == null ? Stereo3DSupport.objectClass = Stereo3DSupport
                            .loadClass("java.lang.Object")
                            : Stereo3DSupport.objectClass, Integer.TYPE);
        } catch (NoSuchMethodException e) {
            Logger.log(1, "methodSetVideoPreference", e);
            return false;
        }

        try {
            Stereo3DSupport.getBestVideoConfigMethod = videoDeviceClass.getMethod(
                    "getBestConfiguration",
                    videoConfigTemplateType == null ? Stereo3DSupport.videoConfigTemplateType = Stereo3DSupport
                            .loadClass("org.havi.ui.HVideoConfigTemplate")
                            : Stereo3DSupport.videoConfigTemplateType);
        } catch (NoSuchMethodException e) {
            Logger.log(1, "methodGetBestVideoConfiguration", e);
            return false;
        }

        try {
            Stereo3DSupport.setVideoConfigMethod = videoDeviceClass.getMethod(
                    "setVideoConfiguration",
                    videoConfigType == null ? Stereo3DSupport.videoConfigType = Stereo3DSupport
                            .loadClass("org.havi.ui.HVideoConfiguration")
                            : Stereo3DSupport.videoConfigType);
        } catch (NoSuchMethodException e) {
            Logger.log(1, "methodSetVideoConfiguration", e);
            return false;
        }

        try {
            Stereo3DSupport.setGraphicsPreferenceMethod = graphicsConfigTemplateClass.getMethod(
                    "setPreference",
                    Integer.TYPE,
                    objectClass == null ? Stereo3DSupport.objectClass = Stereo3DSupport
                            .loadClass("java.lang.Object")
                            : Stereo3DSupport.objectClass, Integer.TYPE);
        } catch (NoSuchMethodException e) {
            Logger.log(1, "methodSetGraphicsPreference", e);
            return false;
        }

        try {
            Stereo3DSupport.getBestGraphicsConfigMethod = graphicsDeviceClass.getMethod(
                    "getBestConfiguration",
                    graphicsConfigTemplateType == null ? Stereo3DSupport.graphicsConfigTemplateType = Stereo3DSupport
                            .loadClass("org.havi.ui.HGraphicsConfigTemplate")
                            : Stereo3DSupport.graphicsConfigTemplateType);
        } catch (NoSuchMethodException e) {
            Logger.log(1, "methodGetBestGraphicsConfiguration", e);
            return false;
        }

        try {
            Stereo3DSupport.setGraphicsConfigMethod = graphicsDeviceClass.getMethod(
                    "setGraphicsConfiguration",
                    graphicsConfigType == null ? Stereo3DSupport.graphicsConfigType = Stereo3DSupport
                            .loadClass("org.havi.ui.HGraphicsConfiguration")
                            : Stereo3DSupport.graphicsConfigType);
        } catch (NoSuchMethodException e) {
            Logger.log(1, "methodSetGraphicsConfiguration", e);
            return false;
        }

        try {
            Stereo3DSupport.setSequenceIdMethod = sequenceControlClass.getMethod("setSequenceId",
                    Integer.TYPE);
        } catch (NoSuchMethodException e) {
            Logger.log(1, "methodSetSequenceID", e);
            return false;
        }

        try {
            Stereo3DSupport.getSequenceIdMethod = sequenceControlClass.getMethod("getSequenceId");
        } catch (NoSuchMethodException e) {
            Logger.log(1, "methodGetSequenceID", e);
            return false;
        }

        try {
            Stereo3DSupport.addListenerMethod = sequenceControlClass.getMethod(
                    "addOffsetSequenceChangeListener", listenerClass);
        } catch (NoSuchMethodException e) {
            Logger.log(1, "methodAddOffsetSequenceChangeListener", e);
            return false;
        }

        try {
            Stereo3DSupport.removeListenerMethod = sequenceControlClass.getMethod(
                    "removeOffsetSequenceChangeListener", listenerClass);
        } catch (NoSuchMethodException e) {
            Logger.log(1, "methodRemoveOffsetSequenceChangeListener", e);
            return false;
        }

        return true;
    }

    /**
     * Rethrowing as the unchecked NoClassDefFoundError lets the conditional expressions in
     * loadMethods call this inline, with no checked exception to handle.
     */
    static Class loadClass(String name) {

        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }

    /**
     * Gives package code the monitor that setSequenceId waits on. A notify on it after
     * setListenerNotified(true) ends that wait early.
     */
    static Object getSyncLock() {
        return Stereo3DSupport.syncLock;
    }

    /**
     * Returns the value it stores, so the call can serve as an expression.
     */
    static boolean setListenerNotified(boolean val) {
        return Stereo3DSupport.listenerNotified = val;
    }
}
