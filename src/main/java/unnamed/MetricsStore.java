/*
 * Persistent key/value store backed by java.util.Properties in the inherited file. The constructor
 * loads existing values. Setters change memory only until save writes the whole property set back.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.tv.xlet.XletContext;

public class MetricsStore extends PersistentStore {

    private Properties properties;

    public MetricsStore(XletContext context, final String filepath) {
        super(context, filepath);
        properties = new Properties();
        // properties must exist before load runs, because load reads straight into it.
        load();
    }

    protected void setValue(String key, String value) {
        properties.setProperty(key, value);
    }

    protected String getValue(String key) {
        return properties.getProperty(key);
    }

    protected long getLong(String key) {
        // Falls back to 0 through ParseUtil with 0L as the default.
        return ParseUtil.parseLong(getValue(key), 0L);
    }

    protected void save() {
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                properties.store(fos, null);
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            TraceLog.logException(e, false);
            // A failed write deletes the file, so the next load starts empty rather than reading a
            // partly written file.
            file.delete();
        }
    }

    protected void load() {
        // A missing file is not an error and leaves the properties empty.
        if (!file.exists()) {
            return;
        }
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                properties.load(fis);
            } finally {
                fis.close();
            }
        }
        catch (Exception e) {
            TraceLog.logException(e, false);
            // An unreadable file is also deleted, so the failure is not repeated on every start.
            file.delete();
        }
    }
}
