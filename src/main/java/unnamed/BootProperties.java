/*
 * Lazily created singleton that reads key/value settings from a boot.properties file under the
 * disc's virtual file system root, in the folder BDMV/JAR/<profile>. The file is read once, during
 * construction. Later lookups reuse the loaded Properties and return the caller's default when a
 * key is missing or anything throws.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class BootProperties
{
    private static BootProperties instance;
    private String path;
    private Properties properties;

    public static BootProperties getInstance()
    {
        if(instance == null)
            instance = new BootProperties();
        return instance;
    }

    private BootProperties()
    {
        // The no-argument constructor fixes the profile folder name to "88888".
        this("88888");
    }

    private BootProperties(String profile)
    {
        path = buildPath(profile);
        ensureLoaded();
    }

    public boolean isTrackingEnabled()
    {
        return getBoolean("trackingEnabled", true);
    }

    /**
     * Only the text "true", in any letter case and after trimming, yields true. Any other value
     * that is present, such as "yes" or "1", yields false, and a missing key yields defaultValue.
     */
    public boolean getBoolean(String key, boolean defaultValue)
    {
        try
        {
            String value = getString(key);
            if(value == null)
                return defaultValue;
            return "true".equalsIgnoreCase(value);
        }
        catch(Exception _ex)
        {
            return defaultValue;
        }
    }

    public String getString(String key)
    {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue)
    {
        try
        {
            ensureLoaded();
            String property = properties.getProperty(key);
            if(property == null)
                return defaultValue;
            return property.trim();
        }
        catch(Exception _ex)
        {
            return defaultValue;
        }
    }

    /**
     * Loading happens once: a failed read still leaves an empty, non-null Properties, so later
     * calls do not retry and every lookup returns its default.
     */
    private void ensureLoaded()
    {
        if(properties != null)
            return;
        properties = new Properties();
        loadFile();
    }

    private void loadFile()
    {
        try
        {
            FileInputStream stream = new FileInputStream(path);
            try
            {
                properties.load(stream);
            }
            finally
            {
                stream.close();
            }
        }
        catch(Exception e)
        {
            // Read errors are only printed, so construction does not fail when the file is
            // missing.
            e.printStackTrace();
        }
    }

    /**
     * For example, a root of /vfs gives /vfs/BDMV/JAR/88888/boot.properties where the separator is
     * "/".
     */
    private String buildPath(String profile)
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(BdEnvironment.getVfsRootFile().getAbsolutePath());
        buffer.append(File.separator);
        buffer.append("BDMV");
        buffer.append(File.separator);
        buffer.append("JAR");
        buffer.append(File.separator);
        buffer.append(profile);
        buffer.append(File.separator);
        buffer.append("boot.properties");
        return buffer.toString();
    }
}
