/*
 * Reads a properties file under the directory in the bluray.vfs.root system property once, on
 * construction. It answers string lookups from that file and parses integers leniently, falling
 * back to defaults.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class PropertyFile2
{
	public PropertyFile2(String fileName)
	{
	    this.fileName = fileName;
	    ensureLoaded();
	}

	public String getString(String key)
	{
	    ensureLoaded();
	    return properties.getProperty(key);
	}

	/**
	 * Accepts 0 to 65535 inclusive; "70000", "-1", "abc" and null all print a message and return
	 * defaultValue.
	 */
	public int getTitleNumber(String str, int defaultValue)
	{
	    try
	    {
		int titleNumber = Integer.parseInt(str);
		if(titleNumber < 0 || titleNumber > 0xffff)
		{
		    System.out.println("parsed invalid title number " + titleNumber + ", returning default value " + defaultValue);
		    return defaultValue;
		}
		return titleNumber;
	    }
	    catch(Exception e)
	    {
		System.out.println("Exception parsing " + str + " as int. Returning default value, " + defaultValue);
		return defaultValue;
	    }
	}

	public int parseIntOrDefault(String str, int defaultValue)
	{
	    try
	    {
		return Integer.parseInt(str);
	    }
	    catch(Exception e)
	    {
		System.out.println("Exception parsing " + str + " as int. Returning default value, " + defaultValue);
		return defaultValue;
	    }
	}

	private void ensureLoaded()
	{
	    if(properties != null)
	    {
		return;
	    }
	    // The Properties object is created before loading, so a failed read is printed but not
	    // retried, and later lookups return null.
	    properties = new Properties();
	    loadFile();
	}

	private void loadFile()
	{
	    try
	    {
		FileInputStream fis = new FileInputStream(
			getVfsRootFile() + File.separator + fileName);
		try
		{
		    properties.load(fis);
		}
		finally
		{
		    fis.close();
		}
	    }
	    catch(Exception e)
	    {
		e.printStackTrace();
	    }
	}

	private static File getVfsRootFile()
	{
	    return new File(System.getProperty("bluray.vfs.root"));
	}

	private String fileName;
	private Properties properties;
}
