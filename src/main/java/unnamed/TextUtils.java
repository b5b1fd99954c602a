package unnamed;

import java.util.StringTokenizer;

/**
 * Helpers for values written as text in menu data, and the reveal frames of list pages.
 */
public class TextUtils
{
    /**
     * A list item stays hidden for nine frames and shows on the tenth, so items loaded one after
     * another appear after a short pause instead of flickering in.
     */
    public static final boolean[] visibilities = {
        false, false, false, false, false, false, false, false, false, true
    };

    /**
     * Parses a comma-separated list of integers, such as "120, 240,360". Spaces around a number
     * are ignored and ",," adds no entry; an entry that does not parse, blank ones included,
     * reads as 0. Null or empty text gives an empty array.
     */
    public static int[] parseIntList(String text)
    {
        if (text == null)
        {
            return new int[0];
        }
        StringTokenizer tokens = new StringTokenizer(text, ",");
        int[] values = new int[tokens.countTokens()];
        for (int i = 0; tokens.hasMoreTokens(); ++i)
        {
            values[i] = ParseUtil.parseInt(tokens.nextToken().trim(), 0);
        }
        return values;
    }
}
