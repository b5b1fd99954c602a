/*
 * Serialises a record of one integer and three strings and writes it to an export file, resolved
 * through a disc file cache keyed by the xlet context's organisation id. setContext must be called
 * before a file can be resolved. When ScriptRunner reports no support, the export directory is
 * null and nothing is written, yet saveRecord still returns true.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.tv.xlet.XletContext;

public class ScriptWriter {

    private static XletContext context;

    public static void setContext(XletContext context) {
        ScriptWriter.context = context;
    }

    public static File getExportDir() {
        if (ScriptRunner.isSupported()) {
            return resolveFile("export");
        }
        return null;
    }

    /**
     * The layout is a 4-byte big-endian id, then each string as a 4-byte length followed by its
     * UTF-8 bytes. For example, email "ab" becomes 00 00 00 02 61 62. A null string throws inside
     * writeString, which leads to the delete-and-false path.
     */
    public static boolean saveRecord(int id, String email, String language, String spoken) {
        boolean ok = false;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try {
                DataOutputStream dos = new DataOutputStream(buffer);
                try {
                    dos.writeInt(id);
                    writeString(dos, email);
                    writeString(dos, language);
                    writeString(dos, spoken);
                    saveFile(getExportDir(), buffer.toByteArray());
                    ok = true;
                } finally {
                    dos.close();
                }
            } finally {
                buffer.close();
            }
        } catch (Exception e) {
            // Passing null data makes saveFile delete the export file, so a failed save does not
            // leave earlier or partial output behind.
            saveFile(getExportDir(), null);
            return false;
        }
        return ok;
    }

    private static void writeString(DataOutputStream dos, String s) throws Exception {
        byte[] bytes = s.getBytes("UTF-8");
        dos.writeInt(bytes.length);
        dos.write(bytes);
    }

    /**
     * Write errors are printed and rethrown, so saveRecord returns false after a failed write.
     */
    private static void saveFile(File file, byte[] data) {
        if (file == null) {
            return;
        }
        try {
            if (data == null) {
                file.delete();
            } else {
                writeAllBytes(file, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Delete failures are only printed. Write failures reach saveRecord's catch as a
            // RuntimeException.
            if (data != null) {
                throw new RuntimeException(e.toString());
            }
        }
    }

    private static void writeAllBytes(File file, byte[] data) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(data);
        } finally {
            fos.close();
        }
    }

    private static File resolveFile(String filename) {
        // Reads the static context, so setContext must run before any export path is resolved.
        DiscFileCache cache = new DiscFileCache(ParseUtil.getOrgId(context));
        return cache.fileFor(filename);
    }
}
