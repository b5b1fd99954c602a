/*
 * Reads config.xml from the disc's virtual file system root. getContent() returns the raw text,
 * caches it, and joins the lines with no separators. isEnabled() parses the file once through
 * ConfigLoader with a RentalTypeHandler, which reports back through setLoaded and checkYes.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class DiscConfig {

    private boolean loaded;

    private boolean parsed;

    private String content;

    public boolean isEnabled() {
        ensureParsed();
        // Stays false if parsing fails or if the handler never calls setLoaded.
        return this.loaded;
    }

    public String getContent() {
        if (this.content != null) {
            return this.content;
        }

        try {
            BufferedReader reader = new BufferedReader(new FileReader(getConfigPath()));
            try {
                StringBuffer bread = new StringBuffer();
                String inputLine;
                while (true) {
                    inputLine = reader.readLine();
                    if (inputLine == null) {
                        break;
                    }
                    bread.append(inputLine);
                }
                // readLine strips line terminators, so a file with lines "a" and "b" is cached as
                // "ab".
                this.content = bread.toString();
                return this.content;
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            DebugLog2.logException(e, true);
            // Failures are not cached, so the next call reads the file again.
            return "";
        }
    }


    private void ensureParsed() {
        if (this.parsed) {
            return;
        }

        try {
            parseConfigFile();
        } catch (Exception e) {
        }
    }

    private void parseConfigFile() throws Exception {
        BufferedReader reader = new BufferedReader(new FileReader(getConfigPath()));
        try {
            ConfigLoader.loadFromReader(reader, new RentalTypeHandler(this));

        } finally {
            reader.close();
            this.parsed = true;
        }
    }


    private String getConfigPath() {
        StringBuffer path = new StringBuffer();

        // Resolves to root/BDMV/JAR/99999/config.xml, with File.separator between the parts.
        path.append(System.getProperty("bluray.vfs.root"));
        path.append(File.separator);
        path.append("BDMV");
        path.append(File.separator);
        path.append("JAR");
        path.append(File.separator);
        path.append("99999");
        path.append(File.separator);
        path.append("config.xml");

        return path.toString();
    }

    private boolean isYes(String s) {
        // The comparison ignores case and is false for null.
        return "Y".equalsIgnoreCase(s);
    }

    /**
     * Static accessors so the handler can set loaded and use isYes from outside the class.
     */
    static boolean setLoaded(DiscConfig config, boolean loaded) {
        config.loaded = loaded;
        return loaded;
    }

    static boolean checkYes(DiscConfig config, String s) {
        return config.isYes(s);
    }
}
