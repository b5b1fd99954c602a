/*
 * Reads one flag from an analytics.properties file under the Blu-ray virtual file system root and
 * loads it once into a Properties object. The constructor and the flag query both go through
 * ensureLoaded, so a missing folder or an unreadable file leaves the set empty and the flag reads
 * as not disabled.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class AnalyticsConfig {

	private Properties properties;
	private String folder;
	
	public AnalyticsConfig( String folder ) {
		this.folder = folder;
		ensureLoaded();
	}
	
	public boolean isAnalyticsDisabled() {
		ensureLoaded();
		// Only a value of exactly 1 disables analytics. A missing key gives null, and
		// parseIntOrDefault turns that into 0; " 1 " trims to 1 and gives true.
		return (parseIntOrDefault( properties.getProperty("analyticsDisabled"), 0 ) == 1);
	}
	
	public static int parseIntOrDefault( String value, int defaultValue ) {
		int retval = defaultValue;
		try {
			// A null value fails on trim and a non-number fails in parseInt; both are caught and
			// logged, and the default is returned.
			retval = Integer.parseInt(value.trim());
		} catch (Exception e ) {
			TraceLog.log( "Exception parsing " + value + " as int. Returning default value, " + defaultValue, 200 );
		}
		return retval;
	}
	
	private void ensureLoaded() {
		// A non-null set counts as loaded even when the load failed, so the file is never read
		// again.
		if (properties != null ) return;
		properties = new Properties();
		loadProperties();
	}

	private void loadProperties() {
		try {
			if ( folder == null ) {
				TraceLog.log( "No resource folder specified.  Using default values", 100 );
				return;
			}
			FileInputStream fis = new FileInputStream( resolvePath("/BDMV/JAR/" + folder + "/analytics.properties") );
			try {
				properties.load(fis);
			} finally {
				// Closing in finally frees the stream even when load throws.
				fis.close();
			}
		} catch ( Exception e ) {
			// Any failure, such as a missing file or a bad stream, is caught; the properties keep
			// whatever was read, and defaults apply to the rest.
			TraceLog.log( folder + "/analytics.properties not available", 100 );
		}
	}
	
	private String resolvePath(String filename) {
		return System.getProperty("bluray.vfs.root")
		        + File.separator + filename;
	}	
}
