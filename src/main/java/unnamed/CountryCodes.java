/*
 * Packs a string into an int, eight bits per char. For "US", 85 * 256 + 83 gives 21843.
 */
package unnamed;

public class CountryCodes
{
  public static String usCode = "US";

  public static String caCode = "CA";

  public static int packCode(String text)
  {
    int result = 0;
    int i = 0;int length = text.length();
    while(i < length)
    {
      result <<= 8;
      result |= text.charAt(i);
      i++;
    }
    return result;
  }
}
