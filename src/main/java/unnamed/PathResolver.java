/*
 * Static helpers for the disc environment. expandPath rebuilds a slash-separated path, swapping
 * placeholder segments for the VFS root, the binding unit root, an organisation ID read from a
 * file on the disc, or the current disc ID. computeVisibleCount divides the binding unit's free
 * space by an entry's duration.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;

import org.bluray.ti.DiscManager;

public class PathResolver {

    /**
     * Set only after a successful read, so a failed read is tried again on the next call.
     */
    private static String discOrgIdCache;

    /**
     * A null entry gives 0. Otherwise the quotient is cut to an int and then halved with integer
     * division; for example, free space 1000 over duration 100 gives 10, and then 5.
     */
    public static int computeVisibleCount(Chunk entry) {
        if (entry == null) {
            return 0;
        }
        int freeSpace = (int) (BdEnvironment.getBindingUnitFreeSpace() / entry.getDuration());
        return freeSpace / 2;
    }

    public static String expandPath(String path) {
        StringBuffer buffer = new StringBuffer();

        // StringTokenizer drops empty segments, so leading and doubled slashes vanish. For
        // example, "/$VFS//a" becomes the VFS root, the separator and "a", with no leading
        // separator added.
        StringTokenizer tokenizer = new StringTokenizer(path, "/");
        while (tokenizer.hasMoreTokens()) {
            if (buffer.length() > 0) {
                buffer.append(File.separator);
            }
            String token = tokenizer.nextToken();
            // Only a whole segment is replaced; "$VFSx" is kept as written.
            if (token.equals("$VFS")) {
                buffer.append(getVfsRoot());
                continue;
            }
            if (token.equals("$BUDA")) {
                buffer.append(getBindingRoot());
                continue;
            }
            if (token.equals("$DISC_ORG_ID")) {
                buffer.append(getDiscOrgId());
                continue;
            }
            if (token.equals("$DISC_ID")) {
                buffer.append(getDiscId());
                continue;
            }
            buffer.append(token);
        }
        return buffer.toString();
    }

    private static String getDiscOrgId() {
        if (discOrgIdCache != null) {
            return discOrgIdCache;
        }
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append(System.getProperty("bluray.vfs.root"));
            buffer.append(File.separator);
            buffer.append("CERTIFICATE");
            buffer.append(File.separator);
            buffer.append("id.bdmv");

            RandomAccessFile file = new RandomAccessFile(buffer.toString(), "r");
            byte[] bytes = new byte[4];
            try {
                // Four bytes at offset 40 become eight lowercase hex characters.
                file.seek(40);
                file.read(bytes);
            } finally {
                // The file is closed even when seek or read throws.
                file.close();
            }

            discOrgIdCache = ParseUtil.toHex(bytes).toLowerCase();
            return discOrgIdCache;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "00000000";
        }
    }

    private static String getDiscId() {
        return DiscManager.getDiscManager().getCurrentDisc().getId();
    }

    private static String getBindingRoot() {
        return System.getProperty("bluray.bindingunit.root");
    }

    private static String getVfsRoot() {
        return System.getProperty("bluray.vfs.root");
    }
}
