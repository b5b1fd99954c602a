/*
 * Static helpers that read player settings: system properties, PSRs through RegisterAccess,
 * identifiers from the online device, media and content attribute classes, and storage space from
 * StorageManager. Each online identifier is read only when isOnlineCapable returns true. When it
 * is not, or a read inside a try block throws, the text getters return their initial default and
 * log the exception. The PMSN and content cert ID are kept in static fields after the first
 * non-null read, and the device ID getters check the content cert ID and the BootProperties
 * tracking flag first.
 */
package unnamed;

import com.aacsla.bluray.online.ContentAttribute;
import com.aacsla.bluray.online.DeviceAttribute;
import com.aacsla.bluray.online.MediaAttribute;

import java.io.File;

import org.bluray.storage.StorageManager;
import org.bluray.system.RegisterAccess;

public class BdEnvironment
{

    /**
     * Holds the first PMSN returned by obtainPmsn; while that read returns null it stays null, and
     * the media attribute is asked again next time.
     */
    private static byte[] pmsnCache = null;
    private static byte[] contentCertIdCache = null;

    /**
     * Returns true only for the property value "YES" in any letter case, so "yes" also counts; an
     * unset property gives false, and a SecurityException is logged and also gives false.
     */
    public static boolean isOnlineCapable()
    {
        try
        {
            String key = "aacs.bluray.online.capability";
            String value = System.getProperty(key);
            TraceLog.log("System property " + key + " = " + value, 400);
            return "YES".equalsIgnoreCase(value);
        }
        catch (SecurityException e)
        {
            TraceLog.logException(e, false);
        }

        return false;
    }

    /**
     * Returns the property value as given, or "not supported" when it is unset or reading it
     * throws SecurityException.
     */
    public static String getMcCapability()
    {
        String mc;
        try
        {
            mc = System.getProperty("aacs.bluray.mc.capability");
            mc = mc == null ? "not supported" : mc;
        }
        catch (SecurityException e)
        {
            mc = "not supported";
        }

        return mc;
    }

    /**
     * Maps PSR 20 to a letter: 1 gives "A", 2 gives "B", and every other value, including 0 or a
     * negative one, gives "C".
     */
    public static String getProfileLetter()
    {
        int profile = RegisterAccess.getInstance().getPSR(20);
        if (profile == 1)
        {
            return "A";
        }
        else if (profile == 2)
        {
            return "B";
        }
        else
        {
            return "C";
        }
    }

    public static String getPsr18Text()
    {
        return psrToText(RegisterAccess.getInstance().getPSR(18), 3);
    }

    public static String getPsr16Text()
    {
        return psrToText(RegisterAccess.getInstance().getPSR(16), 3);
    }

    public static String getPsr17Text()
    {
        return psrToText(RegisterAccess.getInstance().getPSR(17), 3);
    }

    public static String getPsr19Text()
    {
        return psrToText(RegisterAccess.getInstance().getPSR(19), 2);
    }

    /**
     * Turns each of the low bytes of data into one character, highest byte first: 3 uses bits
     * 16-23, 8-15 and 0-7, any value of 2 or less uses only the last two, and bits 24-31 are never
     * read. For example 0x00656E67 with 3 gives "eng".
     */
    private static String psrToText(int data, int bytesReturned)
    {
        StringBuffer sb = new StringBuffer(bytesReturned);

        if (bytesReturned > 2)
        {
            sb.append((char) ((data & 0x00FF0000) >>> 16));
        }
        sb.append((char) ((data & 0x0000FF00) >>> 8));
        sb.append((char) (data & 0x000000FF));

        return sb.toString();
    }

    /**
     * Unlike isOnlineCapable, the match with "YES" is case-sensitive, and a SecurityException is
     * not caught but passed to the caller.
     */
    public static boolean isProfile2() throws SecurityException
    {
        String key = "bluray.profile.2";
        String value = System.getProperty(key);
        TraceLog.log("System property " + key + " = " + value, 400);
        return "YES".equals(value);
    }

    /**
     * Builds the File straight from the property, so java.io.File throws NullPointerException when
     * it is unset, while getVfsRootPath just returns null.
     */
    public static File getVfsRootFile()
    {
        return new File(System.getProperty("bluray.vfs.root"));
    }

    public static String getVfsRootPath()
    {
        return System.getProperty("bluray.vfs.root");
    }

    public static String getBindingUnitRoot()
    {
        return System.getProperty("bluray.bindingunit.root");
    }

    public static String getLocalStorageLevel()
    {
        return System.getProperty("bluray.localstorage.level");
    }

    /**
     * Null and "-1" mean no VFS; any other level, "0" included, counts as supported, even though
     * isLocalStorageDisabled reports "0" as disabled.
     */
    public static boolean isVfsSupported()
    {
        String level = BdEnvironment.getLocalStorageLevel();
        if (level == null)
        {
            return false;
        }
        else if (level.equals("-1"))
        {
            TraceLog.log("VFS is not supported", 200);
            return false;
        }
        else
        {
            return true;
        }
    }

    public static boolean isLocalStorageDisabled()
    {
        return "0".equals(getLocalStorageLevel());
    }

    /**
     * Starts from the fixed UUID string and replaces it only when the device attribute returns a
     * non-null ID, formatted by ParseUtil.bytesToUuid.
     */
    public static String getDeviceBindingId()
    {
	String deviceId = "00000000-0000-0000-0000-000000000000";
        if (isOnlineCapable())
        {
            // With tracking disabled and a content cert ID present, the device is never queried.
            // obtainContentCertId runs outside the try, so an exception from it leaves this method
            // rather than being logged.
            if (!BootProperties.getInstance().isTrackingEnabled() && obtainContentCertId() != null)
            {
                return deviceId;
            }

            try
            {
                byte[] deviceBindingID = new DeviceAttribute().getDeviceBindingID();
                if (deviceBindingID != null)
                {
		    deviceId = ParseUtil.bytesToUuid(deviceBindingID);
                }
            }
            catch (Exception e)
            {
                TraceLog.log(e.getClass() + " " + e.getMessage(), 200);
            }
        }
        return deviceId;
    }

    /**
     * Same rules as getDeviceBindingId, but the ID is given as hex and the default is the text
     * "null".
     */
    public static String getDeviceBindingIdLabel()
    {
	String deviceIdLabel = "null";
        if (isOnlineCapable())
        {
            if (!BootProperties.getInstance().isTrackingEnabled() && obtainContentCertId() != null)
            {
                return deviceIdLabel;
            }

            try
            {
                byte[] deviceBindingID = new DeviceAttribute().getDeviceBindingID();
                if (deviceBindingID != null)
                {
		    deviceIdLabel = ParseUtil.toHex(deviceBindingID);
                }
            }
            catch (Exception e)
            {
                TraceLog.log(e.getClass() + " " + e.getMessage(), 200);
            }
        }
        return deviceIdLabel;
    }

    /**
     * There is no tracking check here: the volume ID is read whenever the player is
     * online-capable.
     */
    public static String getVolumeId()
    {
	String volumeId = "00000000-0000-0000-0000-000000000000";
        if (isOnlineCapable())
        {
            try
            {
                byte[] volumeID = new MediaAttribute().getVolumeID();
                if (volumeID != null)
                {
		    volumeId = ParseUtil.bytesToUuid(volumeID);
                }
            }
            catch (Exception e)
            {
                TraceLog.log(e.getClass() + " " + e.getMessage(), 200);
            }
        }
        return volumeId;
    }

    public static String getVolumeIdLabel()
    {
	String volumeIdLabel = "null";
        if (isOnlineCapable())
        {
            try
            {
                byte[] volumeID = new MediaAttribute().getVolumeID();
                if (volumeID != null)
                {
		    volumeIdLabel = ParseUtil.toHex(volumeID);
                }
            }
            catch (Exception e)
            {
                TraceLog.log(e.getClass() + " " + e.getMessage(), 200);
            }
        }
        return volumeIdLabel;
    }

    /**
     * Reads through obtainPmsn, so the media attribute is asked only until it returns a value;
     * exceptions from that read are caught and logged here.
     */
    public static String getPmsnText()
    {
	String pmsnText = "null";
        if (isOnlineCapable())
        {
            try
            {
		byte[] pmsn = obtainPmsn();
		if (pmsn != null)
		{
		    pmsnText = ParseUtil.toHex(pmsn);
		}
            }
            catch (Exception e)
            {
                TraceLog.log(e.getClass() + " " + e.getMessage(), 200);
            }
        }

        return pmsnText;
    }

    /**
     * Checks isOnlineCapable again, so it returns null when offline whoever calls it; exceptions
     * from getPMSN reach the caller.
     */
    private static byte[] obtainPmsn()
    {
	byte[] nullPmsn = null;
        if (isOnlineCapable())
        {
            if (pmsnCache != null)
            {
                TraceLog.log("already obtained PMSN, returning that value.", 300);
                return pmsnCache;
            }
            else
            {
                TraceLog.log("1st time obtaining PMSN", 300);
            }

            pmsnCache = new MediaAttribute().getPMSN();
	    return pmsnCache;
        }
	else
	{
	    return nullPmsn;
	}
    }

    public static String getContentCertIdText()
    {
	String contentCertIdText = "null";
        if (isOnlineCapable())
        {
            try
            {
                byte[] contentCertID = obtainContentCertId();
		if (contentCertID != null)
		{
		    contentCertIdText = ParseUtil.toHex(contentCertID);
		}
            }
            catch (Exception e)
            {
                TraceLog.log(e.getClass() + " " + e.getMessage(), 200);
            }
        }
        return contentCertIdText;
    }

    /**
     * Works like obtainPmsn but caches ContentAttribute.getContentCertID; getDeviceBindingId calls
     * it too, so that call may be the one that fills the cache.
     */
    private static byte[] obtainContentCertId()
    {
	byte[] nullContentCertId = null;
        if (isOnlineCapable())
        {
            if (contentCertIdCache != null)
            {
                TraceLog.log("already obtained content cert id, returning that value.", 300);
                return contentCertIdCache;
            }
            else
            {
                TraceLog.log("1st time obtaining content cert id", 300);
            }

            contentCertIdCache = new ContentAttribute().getContentCertID();
	    return contentCertIdCache;
        }
	else
	{
	    return nullContentCertId;
	}
    }

    /**
     * Zero free space always gives false; otherwise the request must be strictly smaller, so with
     * 1000 bytes free, 999 fits and 1000 does not.
     */
    public static boolean hasSpaceFor(long numBytes)
    {
        long free = getBindingUnitFreeSpace();
        TraceLog.log("free space on disc = " + free, 300);
        TraceLog.log("# bytes to download = " + numBytes, 300);

        return free == 0L ? false : numBytes < free;
    }

    public static boolean isBindingUnitLargerThan(long numBytes)
    {
        return getBindingUnitTotalSpace() > numBytes;
    }

    public static long getBindingUnitTotalSpace()
    {
        return StorageManager.getInstance().getBindingunitDataAreaInfo()
                .getTotalSpace();
    }

    public static long getBindingUnitFreeSpace()
    {
        return StorageManager.getInstance().getBindingunitDataAreaInfo()
                .getFreeSpace();
    }

    public static long getPersistentTotalSpace()
    {
        return StorageManager.getInstance().getPersistentDataAreaInfo()
                .getTotalSpace();
    }

    public static long getPersistentFreeSpace()
    {
        return StorageManager.getInstance().getPersistentDataAreaInfo()
                .getFreeSpace();
    }
}
