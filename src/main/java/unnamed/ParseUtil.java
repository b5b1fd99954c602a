package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.tv.xlet.XletContext;

import org.bluray.ti.DiscManager;

/**
 *  ParseUtil contains static methods for converting string data to other data
 * types.  A default is returned if parsing fails.
 *
 */
public class ParseUtil
{

	/**
	 * When set, these replace the disc ID and certificate ID. The certificate override is checked
	 * ahead of the cached value.
	 */
	public static String discIdOverride;
	public static String certificateOverride;
	
	/**
	 * Set only after a successful file read, so a failed read is tried again on the next call.
	 */
	private static String cachedCertificateId;

    /**
     * Parses a string representing a time in seconds and returns the time
     * converted to nanoseconds as a long, or zero if the string is not parsable
     */
    public static long parseNanos( String value )
    {
        // The value goes through float, so precision is about seven digits: "0.1" parses to
        // 0.100000001... and yields 100000001 ns.
        float temp = parseFloat( value, 0 );
        return (long) (temp * 1E9);
    }

    /**
     * Parses a string representing a decimal integer and returns the value as
     * an int.  Returns the default value if the string is not parsable.
     */
    public static int parseInt( String value, int defaultValue )
    {
        // Catching Exception also covers a null value, which returns the default.
        try
        {
            return Integer.parseInt( value );
        }
        catch( Exception ex )
        {
            TraceLog.log( "Exception parsing " + value + " as int. " +
                "Returning default value, " + defaultValue, 200 );
            return defaultValue;
        }
    }

    /**
     * Parses a string representing a decimal long and returns the value as a
     * long.  Returns the default value if the string is not parsable.
     */
    public static long parseLong( String value, long defaultValue )
    {
        try
        {
            return Long.parseLong( value );
        }
        catch( Exception ex )
        {
            TraceLog.log( "Exception parsing " + value + " as long. " +
                "Returning default value, " + defaultValue, 200 );
            return defaultValue;
        }
    }

    /**
     * Parses a string representing a decimal float and returns the value as a
     * float.  Returns the default value if the string is not parsable.
     */
    public static float parseFloat( String value, float defaultValue )
    {
        try
        {
            // Float.parseFloat throws NullPointerException on null, and this catch turns that into
            // the default too.
            return Float.parseFloat( value );
        }
        catch( Exception ex )
        {
            TraceLog.log( "Exception parsing " + value + " as float. " +
                "Returning default value, " + defaultValue, 200 );
            return defaultValue;
        }
    }

    /**
     * Parses a string representation of a boolean.  Returns true for "true",
     * "yes" or "1", false for any other string, and the default value if the
     * string is null.
     */
    public static boolean parseBoolean( String value, boolean defaultValue )
    {
        try
        {
            // Only a null value throws here. "TRUE" and "Yes" match case-insensitively, "1" must
            // match exactly, and anything else is false.
            return (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes") || value.equals("1"));
        }
        catch( Exception ex )
        {
            TraceLog.log( "Exception parsing " + value + " as boolean. " +
                "Returning default value, " + defaultValue, 200 );
            return defaultValue;
        }
    }

    /**
     * Parses a string representing a date, and returns a Calendar object.
     */
    public static Calendar parseDate( String value, Calendar defaultValue )
    {
        try
        {
            // The 12-hour format with an AM/PM marker is tried first. Any exception, including one
            // from a null value, falls through to the date-only format.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
            return parseWith( dateFormat, value );
        }
        catch( Exception ex )
        { /* try a simpler format */
            TraceLog.log( "Exception parsing " + value + " as date.  Trying MM/dd/yyyy.",
                200 );
        }

        SimpleDateFormat simpleFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        try
        {
            // Any exception, including one from a null value, returns the default value.
            // DateFormat.parse needs only a leading match, so text after a
            // valid MM/dd/yyyy prefix is ignored.
            return parseWith( simpleFormat, value );
        }
        catch( Exception ex )
        { /* default is returned. */
            TraceLog.log( "Exception parsing " + value + " as date. " +
                "Returning default value, " + defaultValue, 200 );
            return defaultValue;
        }
    }


    private static Calendar parseWith( DateFormat formatter, String value )
        throws ParseException
    {
        Date d = formatter.parse( value );
        // The result is in the default time zone.
        Calendar c = Calendar.getInstance();
        c.setTime( d );
        return c;
    }

    /**
     * Returns a fixed reference date.
     */
    public static Calendar getReferenceDate()
    {
        // Calendar months are zero-based and the calendar is lenient, so day 31 of month index 10,
        // which has 30 days, rolls into the next month. The time-of-day fields keep the current
        // time.
        Calendar then = Calendar.getInstance();
        then.set( 2005, 10, 31 );
        return then;
    }

    public static String formatDate( Calendar c )
    {
        StringBuffer b = new StringBuffer();
        // Calendar months are zero-based. Month and day are zero-padded to two digits but the year
        // is not: month index 0 with day 5 gives 01/05/ followed by the year.
        int month = c.get( Calendar.MONTH ) + 1;
        int day = c.get( Calendar.DAY_OF_MONTH );

        if( month < 10 )
            b.append( "0" );
        b.append( month ).append( "/" );

        if( day < 10 )
            b.append( "0" );
        b.append( day ).append( "/" ).append( c.get( Calendar.YEAR ));

        return b.toString();
    }


    /**
     * Creates a string for a UUID value by a passed string.
     *
     * @param uuid a hex representation of a value
     * @return a String suitable for use as a UUID
     */
    public static String formatUuid( String uuid )
    {
        // Make sure that the uuid is the right length.
        if( uuid.length() < 32 )
        {
            // Left zero-pad.
            char newUuid[] = new char[(int) 32];
            for( int i = 0; i < 32; i++ )
            {
                // If uuid is 30 characters long, newUuid[0] and [1] are '0'
                int offset = 32 - uuid.length();
                if( i < offset )
                    newUuid[(int) i] = '0';
                else
                    newUuid[(int) i] = uuid.charAt( i - offset );
            }
            uuid = new String( newUuid );
        }

        // Input longer than 32 characters is not rejected; only the first 32 are used. The result
        // is 36 characters, grouped 8-4-4-4-12. A null uuid throws.
        return uuid.substring(  0,  8 ) + "-" + uuid.substring(  8, 12 ) + "-"  +
               uuid.substring( 12, 16 ) + "-" + uuid.substring( 16, 20 ) + "-"  +
               uuid.substring( 20, 32 );
    }

    /**
     * Converts a byte array to the String representation of a UUID.
     *
     * @param value a byte array containing the value
     * @return a String suitable for use as a UUID
     */
    public static String bytesToUuid( byte [] value )
    {
        // toHex gives two digits per byte, so a 16-byte array fills all 32 positions without
        // padding.
        return formatUuid( toHex( value ));
    }


    /**
     * Gets a UUID from the Blu-ray disc ID.
     *
     * @return The UUID string representation of the disc ID.
     */
    public static String getDiscUuid()
    {
        return formatUuid( getDiscId() );
    }

    public static String getDiscId() {
    	if (discIdOverride != null) {
    		return discIdOverride;
    	}
    	
        // Without an override, this needs a current disc from the DiscManager.
        return DiscManager.getDiscManager().getCurrentDisc().getId();
    }

    /**
     * Gets the orgId from the xlet properties.
     *
     * @param c an XletContext object containing the application's context
     * @return The orgId from the xlet context.
     */
    public static String getOrgId( XletContext c )
    {
        // Returns null when the property is not available.
        return (String)c.getXletProperty("dvb.org.id");
    }

    /**
     * Gets the certificateId.
     *
     * @return The certificateId as a string.
     */
    public static String getCertificateId()
    {
    	if (certificateOverride != null) {
    		return certificateOverride;
    	}
    	
    	if (cachedCertificateId != null) {
    		return cachedCertificateId;
    	}
    	
        try
        {
            // Open file and read certId from it.
            StringBuffer path = new StringBuffer();
            // The path is <bluray.vfs.root>/CERTIFICATE/id.bdmv. Four bytes at offset 40 give an
            // 8-digit lower-case hex ID.
            path.append( System.getProperty("bluray.vfs.root") );
            path.append( File.separator );
            path.append("CERTIFICATE");
            path.append( File.separator );
            path.append("id.bdmv");
            RandomAccessFile file = new RandomAccessFile(path.toString(), "r");
            byte[] certIdBuffer = new byte[4];
            
            try {
                file.seek( 40 );
                file.read( certIdBuffer );
            } finally {
            	// Closed in finally so that a failed seek or read still releases the file.
            	file.close();
            }

            cachedCertificateId = ParseUtil.toHex( certIdBuffer ).toLowerCase();
            return cachedCertificateId;
        }
        catch (Exception e)
        {
            // The fallback value returned here is not cached.
            e.printStackTrace();
            return "00000000";
        }
    }

    /**
     * Returns an integer equal in value to an unsigned byte.
     */
    private static int unsignedByte( byte value )
    {
        return value & 0xff;
    }

    /**
     * Returns an upper-case hex representation of an array of bytes,
     * the first byte first.
     */
    public static String toHex(byte bytes[])
    {
        StringBuffer buffer = new StringBuffer();

        for( int i=0 ; i<bytes.length ; i++ )
        {
            // Bytes below 0x10 get a leading zero so every byte is two digits: 0x0A gives "0A",
            // and -1 gives "FF" through unsignedByte. An empty array gives an empty string.
            if( unsignedByte( bytes[i]) < 0x10 )
                buffer.append( '0' );
            buffer.append( Integer.toHexString( unsignedByte( bytes[i])).toUpperCase() );
        }

        return buffer.toString();
    }


    /**
     * Returns the MD5 digest of the string's bytes in hex, or the string
     * itself if MD5 is not available.
     */
    public static String md5Hex( String buf )
    {
        String digestStr = buf;

        MessageDigest engine;
        try
        {
            engine = MessageDigest.getInstance("MD5");

            // getBytes uses the platform default charset. The hex result is 32 upper-case
            // characters.
            byte[] bytes = buf.getBytes();
            engine.update(bytes, 0, bytes.length);

            digestStr = ParseUtil.toHex( engine.digest() );
        }
        catch (NoSuchAlgorithmException e)
        {
            // In this case the input is returned unchanged instead of a digest.
            System.out.println("Exception thrown: " + e.getClass() + " " + e.getMessage());
        }

        return digestStr;
    }

    /**
     * A hash that is based on the certificate ID and a fixed string.
     */
    public static String copyrightHash( String certId )
    {
        // certId is upper-cased first, so the lower-case value from getCertificateId and its
        // upper-case form give the same hash.
        return ParseUtil.md5Hex( certId.toUpperCase() + "C0PYR1GHT" );
    }
}
