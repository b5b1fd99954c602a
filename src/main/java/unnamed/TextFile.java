/*
 * Loads a file through ConfigLoader and a HostParser, caching the parser's host list on the first
 * getLine call; later getLine calls read that cache.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads the lines of a file through a parser.
 */
public class TextFile {
    private File file;
    private HostParser parser;
    private ArrayList lines;

    public TextFile(String path) {
        file = new File(path);
        parser = new HostParser();
    }

    public String getLine(int index) throws Exception {
        if (lines == null)
            lines = readLines();
        // An index outside the list throws from ArrayList.get; a null entry comes back as an empty
        // string instead.
        String s = (String) lines.get(index);
        if (s == null)
            return "";
        return s;
    }

    /**
     * Parses the file again on every call and leaves untouched the cache that getLine uses.
     */
    public ArrayList readLines() throws Exception {
        ConfigLoader.loadFromFile(file, parser);
        return parser.getHosts();
    }

    public String getFirstLine() throws Exception {
        return getLine(0);
    }
}
