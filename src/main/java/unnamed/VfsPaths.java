/*
 * Expands slash-separated paths whose segments may be the placeholders $VFS, $BUDA, $DISC_ORG_ID
 * and $DISC_ID, joining the results with the platform separator. The roots come from system
 * properties and the disc id from DiscManager. The organization id comes from four bytes of
 * CERTIFICATE/id.bdmv under the VFS root and is cached after the first successful read.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;

import org.bluray.ti.DiscManager;

public class VfsPaths {
    private static String discOrgIdCache;

    public static String resolvePath(String path) {
        StringBuffer buffer = new StringBuffer();
        // The tokenizer skips empty segments, so a leading or doubled slash vanishes: /$VFS//a
        // becomes the VFS root, a separator, then a.
        StringTokenizer tokenizer = new StringTokenizer(path, "/");
        while (tokenizer.hasMoreTokens()) {
            if (buffer.length() > 0) {
                buffer.append(File.separator);
            }
            String current = tokenizer.nextToken();
            if (current.equals("$VFS")) {
                buffer.append(getVfsRoot());
            } else if (current.equals("$BUDA")) {
                buffer.append(getBindingUnitRoot());
            } else if (current.equals("$DISC_ORG_ID")) {
                buffer.append(readDiscOrgId());
            } else if (current.equals("$DISC_ID")) {
                buffer.append(getDiscId());
            } else {
                buffer.append(current);
            }
        }
        return buffer.toString();
    }

    private static String readDiscOrgId() {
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

            RandomAccessFile raf = new RandomAccessFile(buffer.toString(), "r");
            byte[] temp = new byte[4];
            try {
                raf.seek(40);
                raf.read(temp);
            } finally {
                raf.close();
            }

            // The four bytes are rendered in lowercase hex.
            discOrgIdCache = ParseUtil.toHex(temp).toLowerCase();

            return discOrgIdCache;
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback is not cached, so each later call reads the file again.
            return "00000000";
        }

    }

    private static String getDiscId() {
        return DiscManager.getDiscManager().getCurrentDisc().getId();
    }

    private static String getBindingUnitRoot() {
        return System.getProperty("bluray.bindingunit.root");
    }

    private static String getVfsRoot() {
        return System.getProperty("bluray.vfs.root");
    }
}
