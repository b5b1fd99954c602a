/*
 * Builds a header list in one of two ways: it copies the given headers, or, when there are none on
 * a profile-2 player, it fills in disc, organization and protocol ids plus player and volume
 * identifiers. It then always appends bootloader, framework and core versions read from a jar in
 * the BDMV/JAR directory under the VFS root. loadVersions sets defaults first, so all three
 * version headers are present even when the jar, an entry or a read is missing.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class DeviceInfoProperties extends HeaderList {
	
	private String bootloaderVersion;
	private String frameworkVersion;
	private String coreVersion;

	public DeviceInfoProperties(HeaderList headers, String jar, String jarEntry) {
		super();
		
		// When headers is empty on a non-profile-2 player, the copy loop adds nothing, so only the
		// three version headers end up in the list.
		if((headers.getHeaderCount() == 0) && BdEnvironment.isProfile2()) {
			addHeader("Disc-Id", ParseUtil.getDiscUuid());
			addHeader("Organization-Id", ParseUtil.getCertificateId());
			addHeader("Protocol-Id", "4");
			
			// Players that are not online-capable get the all-zero UUID for every identifier and
			// the literal text null for PMSN, so both branches add the same header names.
			if(BdEnvironment.isOnlineCapable()) {
				addHeader("Player-Id", BdEnvironment.getDeviceBindingId());
				addHeader("Volume-Id", BdEnvironment.getVolumeId());
				addHeader("PMSN", BdEnvironment.getPmsnText());
				addHeader("Unformatted-Disc-Id", ParseUtil.getDiscId());
				addHeader("Unformatted-Player-Id", BdEnvironment.getDeviceBindingIdLabel());
				addHeader("Unformatted-Volume-Id", BdEnvironment.getVolumeIdLabel());
			} else {
				addHeader("Player-Id", "00000000-0000-0000-0000-000000000000");
				addHeader("Volume-Id", "00000000-0000-0000-0000-000000000000");
				addHeader("PMSN", "null");
				addHeader("Unformatted-Disc-Id", "00000000-0000-0000-0000-000000000000");
				addHeader("Unformatted-Player-Id", "00000000-0000-0000-0000-000000000000");
				addHeader("Unformatted-Volume-Id", "00000000-0000-0000-0000-000000000000");
			}
		} else {
			// Copies name and value pairs in index order.
			for (int i = 0; i < headers.getHeaderCount(); i++) {
				addHeader(headers.getHeaderName(i), headers.getHeaderValue(i));
			}
		}
		
		loadVersions(jar, jarEntry);
		
		addHeader("Bootloader-Version", bootloaderVersion);
		addHeader("BDLiveFramework-Version", frameworkVersion);
		addHeader("Core-Version", coreVersion);
	}
	
	/**
	 * An IOException from the bootloader read skips the framework read, leaving framework and core
	 * at unknown; the exception is printed, not rethrown.
	 */
	private void loadVersions(String jar, String entry) {
		bootloaderVersion = "unknown";
		frameworkVersion = "unknown";
		coreVersion = "unknown";
		
		try {
			// A bare name gets the suffix: menu becomes menu.jar, while menu.jar is left as is.
			if (!jar.endsWith(".jar")) {
				jar = new StringBuffer().append(jar).append(".jar").toString();
			}
			
			loadBootloaderJar(jar, entry);
			loadFrameworkJar(jar);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void loadFrameworkJar(String jar) throws IOException {
		// The directory is the bluray.vfs.root system property followed by BDMV and JAR; a missing
		// jar is logged and leaves the defaults in place.
		String location = new StringBuffer().append(System.getProperty("bluray.vfs.root")).append(File.separator).append("BDMV").append(File.separator).append("JAR").toString();
		File f = new File(location, jar);
		if (!f.exists()) {
			TraceLog.log(new StringBuffer().append("Failed to read framework version from jar file.  Could not find file ").append(jar).toString(), 200);
		} else {
			// Both entries are read from the same open JarFile, which the finally block closes
			// even when a read fails; a missing entry keeps its default.
			JarFile jf = new JarFile(f);
			try {
				JarEntry version = jf.getJarEntry("bdlive.version");
				if (version != null)
					frameworkVersion = readVersion(jf, version);
				
				version = jf.getJarEntry("core.version");
				if (version != null)
					coreVersion = readVersion(jf, version);
			} finally {
				jf.close();
			}
		}
	}
	
	private void loadBootloaderJar(String jar, String entry) throws IOException {
		String location = new StringBuffer().append(System.getProperty("bluray.vfs.root")).append(File.separator).append("BDMV").append(File.separator).append("JAR").toString();
		File f = new File(location, jar);
		if (!f.exists()) {
			TraceLog.log(new StringBuffer().append("Failed to read bootloader version from jar file.  Could not find file ").append(jar).toString(), 200);
		} else {
			JarFile jf = new JarFile(f);
			try {
				// The entry name comes from the caller, unlike the fixed names used for the
				// framework read.
				JarEntry version = jf.getJarEntry(entry);
				if (version != null)
					bootloaderVersion = readVersion(jf, version);
			} finally {
				jf.close();
			}
		}
	}
	
	/**
	 * Joins release.number and version.number with a dot, so 2 and 7 give 2.7; a missing key is
	 * appended as the text null, giving for example 2.null.
	 */
	private String readVersion(JarFile jar, JarEntry entry) throws IOException {
		Properties props = new Properties();
		
		InputStream in = jar.getInputStream(entry);
		try {
			props.load(in);
		} finally {
			in.close();
		}
		
		String releaseNumber = (String) props.get("release.number");
		String versionNumber = (String) props.get("version.number");
		
		return new StringBuffer()
			.append(releaseNumber)
			.append(".")
			.append(versionNumber)
			.toString();
	}
}
