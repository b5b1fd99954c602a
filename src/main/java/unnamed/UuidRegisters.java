/*
 * Stores UUIDs in Blu-ray general-purpose registers and reads them back as strings. Each UUID
 * occupies four consecutive registers from a fixed start: 1501 to 1504 for the first and 1530 to
 * 1533 for the second. Writing parses the hex text into 16 bytes and packs them into four ints.
 * Reading unpacks the ints and formats the bytes as an upper-case UUID with dashes.
 */
package unnamed;

import org.bluray.system.RegisterAccess;

public class UuidRegisters {

    public static void setFirstUuid(String uuidString) {
        writeUuidToRegisters(uuidString, 1501);
    }

    public static String getFirstUuid() {
        return readUuidRegisters(1501);
    }

    /**
     * Overwrites the same four registers that setFirstUuid uses.
     */
    public static void clearFirstUuid() {
        setFirstUuid("00000000-0000-0000-0000-000000000000");
    }

    public static void setSecondUuid(String uuidString) {
        writeUuidToRegisters(uuidString, 1530);
    }

    public static String getSecondUuid() {
        return readUuidRegisters(1530);
    }

    public static String readUuidRegisters(int startReg) {
        return toUuidString(readRegisterBytes(startReg));
    }

    public static void writeUuidToRegisters(String uuidString, int startReg) {
        byte[] bytes = parseUuidBytes(uuidString);
        writeBytesToRegisters(bytes, startReg);
    }

    // Packs the 16 bytes little-endian into four consecutive GPRs.
    private static void writeBytesToRegisters(byte[] bytes, int startReg) {
        for (int i = 0; i < 4; i++) {
            int reg = 0;
            // For example, bytes 12 34 56 78 pack into the register value 0x78563412.
            reg |= unsignedByte(bytes[i * 4]);
            reg |= unsignedByte(bytes[i * 4 + 1]) << 8;
            reg |= unsignedByte(bytes[i * 4 + 2]) << 16;
            reg |= unsignedByte(bytes[i * 4 + 3]) << 24;
            RegisterAccess.getInstance().setGPR(startReg + i, reg);
        }
    }

    private static byte[] readRegisterBytes(int startReg) {
        byte[] bytes = new byte[16];
        // Reverses writeBytesToRegisters: the low byte of each register becomes the first of its
        // four bytes.
        for (int i = 0; i < 4; i++) {
            int reg = RegisterAccess.getInstance().getGPR(startReg + i);
            bytes[i * 4] = (byte) (reg & 0xFF);
            bytes[i * 4 + 1] = (byte) (reg >>> 8 & 0xFF);
            bytes[i * 4 + 2] = (byte) (reg >>> 16 & 0xFF);
            bytes[i * 4 + 3] = (byte) (reg >>> 24 & 0xFF);
        }
        return bytes;
    }

    /**
     * The input must hold 32 hex digits in pairs, optionally separated by single dashes, as in the
     * 8-4-4-4-12 form. Fewer digits leave the trailing bytes zero.
     */
    private static byte[] parseUuidBytes(String uuidString) {
        byte[] bytes = new byte[16];
        int index = 0;
        int i = 0;
        int len = uuidString.length();
        while (i < len) {
            char ch = uuidString.charAt(i);
            if (ch == '-') {
                i++;
                ch = uuidString.charAt(i);
            }
            char cl = uuidString.charAt(i + 1);
            int ih = Character.digit(ch, 16);
            int il = Character.digit(cl, 16);
            // For example, the digits "3F" give 3 << 4 | 15 = 63.
            bytes[index] = (byte) (ih << 4 | il);
            index++;
            i += 2;
        }
        return bytes;
    }

    private static String formatUuid(String uuid) {
        // Left-pads with zeros to 32 digits. For 16 bytes, toHexString already yields 32 digits,
        // so this pad only matters for shorter input.
        if (uuid.length() < 32) {
            char[] buffer = new char[32];
            for (int i = 0; i < 32; i++) {
                int pad = 32 - uuid.length();
                if (i < pad) {
                    buffer[i] = '0';
                } else {
                    buffer[i] = uuid.charAt(i - pad);
                }
            }
            uuid = new String(buffer);
        }
        return (new StringBuffer())
                .append(uuid.substring(0, 8)).append("-").append(uuid.substring(8, 12)).append("-").append(uuid.substring(12, 16)).append("-").append(uuid.substring(16, 20))
                .append("-").append(uuid.substring(20, 32)).toString();
    }

    private static String toUuidString(byte[] bytes) {
        return formatUuid(toHexString(bytes));
    }

    private static String toHexString(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Values below 16 get a leading zero so that each byte is exactly two digits. For
            // example, 10 becomes 0A.
            if (unsignedByte(bytes[i]) < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(unsignedByte(bytes[i])).toUpperCase());
        }
        return sb.toString();
    }

    private static int unsignedByte(byte b) {
        // The mask removes sign extension so that bytes map to 0–255. For example, (byte) 0xFF
        // gives 255, not -1.
        return (char) b & 0xFF;
    }
}
