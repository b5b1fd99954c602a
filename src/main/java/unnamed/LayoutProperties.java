/*
 * Loads layout.properties from BDMV/JAR/00001 under the Blu-ray virtual file system root into one
 * static Properties table that all instances share.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class LayoutProperties {

    protected static Properties properties;
    private static final File layoutFile = new File(new StringBuffer().append(System.getProperty("bluray.vfs.root")).append(File.separator).append("BDMV").append(File.separator).append("JAR").append(File.separator).append("00001").append(File.separator).append("layout.properties").toString());

    public LayoutProperties() {
        loadProperties();
    }

    protected void loadProperties() {
        // Only the first instance reads the file, and later instances reuse the shared table.
        if (properties != null) {
            return;
        }
        properties = new Properties();
        readFile();
    }

    private void readFile() {
        try {
            FileInputStream stream = new FileInputStream(layoutFile);
            try {
                properties.load(stream);
            } finally {
                stream.close();
            }
        } catch (Exception ex) {
            // On any read error the trace is printed and properties stays non-null with whatever
            // was loaded, so no later instance retries the read.
            ex.printStackTrace();
        }
    }

}
