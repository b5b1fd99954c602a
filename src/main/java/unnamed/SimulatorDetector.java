package unnamed;

/**
 * Tells whether the disc runs in a BD-J authoring simulator on a desktop computer (Windows or
 * Mac OS) rather than in a player; Stereo3DSupport then sets up 3D whatever the player registers
 * say. Worked out once.
 */
class SimulatorDetector {

    private static boolean checked;
    private static boolean simulator;

    static synchronized boolean isSimulator() {
        if (!checked) {
            simulator = detect();
            checked = true;
            Logger.log(1, "Simulator", simulator);
        }
        return simulator;
    }

    private static boolean detect() {
        String os;
        try {
            os = System.getProperty("os.name");
        } catch (Throwable e) {
            // A player that hides the property is no desktop simulator.
            return false;
        }
        return os != null && (os.startsWith("Windows") || os.startsWith("Mac"));
    }
}
