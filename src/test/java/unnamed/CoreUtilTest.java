/*
 * Checks the fallbacks and formats of the ParseUtil, TextUtils and ActionCode helpers, and how
 * TraceLog and Logger filter and route their lines. The log test captures System.out and, in
 * finally, resets TraceLog's sink and maximum level, because that static state is shared by every
 * later caller in the JVM.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Calendar;

import org.junit.Test;

/**
 * The rules of the text and time utilities and of the two logs.
 */
public class CoreUtilTest
{
    @Test
    public void parseUtilFallsBackToTheDefaultAndFormatsIds() throws Exception
    {
        assertEquals(12, ParseUtil.parseInt("12", 100));
        // Any string that does not parse fully, or null, gives the default: "12a" gives 100, not
        // 12.
        assertEquals(100, ParseUtil.parseInt("12a", 100));
        assertEquals(100, ParseUtil.parseInt(null, 100));
        assertEquals(2.5f, ParseUtil.parseFloat("x", 2.5f), 0f);
        assertTrue(ParseUtil.parseBoolean("YES", false));
        assertTrue(ParseUtil.parseBoolean("1", false));
        // A non-null value that is not recognised gives false, even with a default of true; only
        // null gives the default.
        assertFalse(ParseUtil.parseBoolean("on", true));
        assertTrue(ParseUtil.parseBoolean(null, true));

        // "01:30:00 PM" becomes hour 13, and formatDate keeps only the date; text that does not
        // parse returns the fallback object itself.
        Calendar when = ParseUtil.parseDate("01/05/2010 01:30:00 PM", null);
        assertEquals(13, when.get(Calendar.HOUR_OF_DAY));
        assertEquals("01/05/2010", ParseUtil.formatDate(when));
        Calendar day = ParseUtil.parseDate("12/31/2009", null);
        assertEquals(0, day.get(Calendar.HOUR_OF_DAY));
        assertEquals("12/31/2009", ParseUtil.formatDate(day));
        Calendar fallback = Calendar.getInstance();
        assertSame(fallback, ParseUtil.parseDate("soon", fallback));

        // The hex is padded with zeros on the left to 32 digits and then split 8-4-4-4-12 in upper
        // case.
        assertEquals("00000000-0000-0000-0000-00000000001A", ParseUtil.formatUuid("1A"));
        byte[] id = new byte[16];
        id[0] = 0x0A;
        id[15] = (byte) 0xFF;
        assertEquals("0A000000-0000-0000-0000-0000000000FF", ParseUtil.bytesToUuid(id));
        // The standard MD5 digest of "abc", in upper-case hex.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", ParseUtil.md5Hex("abc"));
        // The hash does not depend on the case of the hex digits.
        assertEquals(ParseUtil.copyrightHash("00ab12cd"), ParseUtil.copyrightHash("00AB12CD"));
    }

    @Test
    public void textAndTimeFormats()
    {
        // The empty item is skipped and the non-number "x" becomes 0, so five items give four
        // values.
        assertArrayEquals(new int[] { 120, 240, 360, 0 }, TextUtils.parseIntList(" 120, 240,,360,x"));
        assertArrayEquals(new int[0], TextUtils.parseIntList(null));

        assertEquals("1:02:03", ActionCode.formatLong(3723));
        assertEquals("0:00:09", ActionCode.formatLong(9));
        assertEquals("0:00:00", ActionCode.formatLong(-5));
        // formatShort does not carry minutes into hours: 3723 s gives 62:03; negative times show
        // as zero.
        assertEquals("62:03", ActionCode.formatShort(3723));
        assertEquals("0:00", ActionCode.formatShort(-1));
        // a clock in seconds, as ClockIndicator shows it
        assertEquals("1:02:03", ActionCode.toText(ActionCode.fromValue(3723)));
        // a player time in nanoseconds, as the bookmark menu shows it: frames at 24 a second
        long nanos = 3723999999999L;
        // 3723.999999999 s x 24 = 89375.99..., so the frame count is truncated, not rounded.
        assertEquals(89375, ActionCode.toFrames(nanos));
        // 89375 / 24 = 3723 s = 1:02:03, padded to 8 characters; 10:00:00 already fills 8 and gets
        // no padding.
        assertEquals(" 1:02:03", ActionCode.formatRight(ActionCode.toFrames(nanos)));
        assertEquals("1:02:03 ", ActionCode.formatLeft(ActionCode.toFrames(nanos)));
        assertEquals("10:00:00", ActionCode.formatRight(36000L * 24));
        assertEquals("1:02:03", ActionCode.formatTime(ActionCode.toTime(nanos)));
    }

    @Test
    public void logsFilterByLevelAndFollowTheSink()
    {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try
        {
            // Lines with a level above the maximum are dropped: 300 and, after the raise to 400,
            // 401 do not appear.
            TraceLog.setMaxLevel(200);
            TraceLog.log("hidden", 300);
            TraceLog.log("shown", 200);
            // With false, only the class and message are printed, with no stack trace.
            TraceLog.logException(new IOException("short"), false);
            // what the menu xlet does when debugging is on
            TraceLog.setMaxLevel(400);
            TraceLog.log("detail", 400);
            TraceLog.log("too fine", 401);
            TraceLog.setSink(new LogErrorHandler());
            TraceLog.log("to the sink", 100);
            TraceLog.logException(new IOException("boom"));
            Logger.log(2, "Creating buffer:", 1920, 1080);
        }
        finally
        {
            TraceLog.setSink(null);
            TraceLog.setMaxLevel(200);
            System.setOut(console);
        }

        // Splitting on \r?\n works with either line ending; Logger's line is checked last because
        // the stack trace before it can have any length.
        String[] lines = out.toString().split("\r?\n");
        assertEquals("shown", lines[0]);
        assertEquals("class java.io.IOException short", lines[1]);
        assertEquals("detail", lines[2]);
        assertEquals("[1] to the sink", lines[3]);
        assertEquals("[1] class java.io.IOException: boom java.io.IOException: boom", lines[4]);
        assertEquals("java.io.IOException: boom", lines[5]);
        assertTrue(lines[6].startsWith("\tat "));
        assertEquals("[2] Creating buffer: 1920 1080", lines[lines.length - 1]);
        assertFalse(out.toString().contains("hidden") || out.toString().contains("too fine"));
    }
}
