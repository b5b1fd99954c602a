package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Parses date strings in a few common formats.
 */
public class DateParser {

    /**
     * Parse a date in a few common formats, returning the given default value if they won't parse.
     *
     * @param date the date string to parse
     * @param defaultCalendar the value to return if the date string doesn't parse.
     * @return the parsed date if successful, or defaultCalendar if the date string didn't parse
     */
    public static Calendar parseDate(String date, Calendar defaultCalendar){
        Calendar calendar = null;

        try {
            DebugLog.log(2, "parsing " + date + " as date");
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over rather than
            // fail.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // Any exception here, not only ParseException, falls through to the second form.
            calendar = parseWith(format, date);
        } catch (Exception e){
            e.printStackTrace();

            DebugLog.log(2, "Exception parsing " + date + " as date.  Trying MM/dd/yyyy.");
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            try {
                // Any exception, including one from a null date, gives the default value.
                calendar = parseWith(dateFormat, date);
            } catch (Exception e1){
                // Default value
                DebugLog.log(2, "Exception parsing " + date + " as date." +
                        " Returning default value, " + defaultCalendar);
                // The caller's own instance is returned, not a copy.
                calendar = defaultCalendar;
            }
        }
        return calendar;

    }

    private static Calendar parseWith(DateFormat format, String date)
            throws ParseException {

        // DateFormat.parse reads from the start and can ignore trailing text.
        Date dateTime = format.parse(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTime);
        return calendar;
    }


}
