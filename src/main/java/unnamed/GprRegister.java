/*
 * Reads and writes general-purpose register 2000 of the player through the RegisterAccess instance
 * fetched once when the class loads.
 */
package unnamed;

import org.bluray.system.RegisterAccess;

public class GprRegister {
    private static final RegisterAccess registerAccess;

    public static void setGprValue(int value) {
        registerAccess.setGPR(2000, value);
    }

    public static int getGprValue() {
        return registerAccess.getGPR(2000);
    }

    static {
        registerAccess = RegisterAccess.getInstance();
    }
}
