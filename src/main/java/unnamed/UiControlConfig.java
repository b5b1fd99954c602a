/*
 * Reads placement values for a slotted control from layout properties under "ucontrol." keys. Each
 * getter calls loadProperties first, then parses its key with 0 passed as the fallback. The slot
 * count from readFile sizes the top arrays. X arrays repeat one shared value in every entry. Y
 * arrays read one indexed key per entry. Bottom and gutter values are single settings, except the
 * gutter Y, which takes an index.
 */
package unnamed;

public class UiControlConfig extends LayoutProperties
{

  public UiControlConfig()
  {
  }

  /**
   * Returns the slot count from ucontrol.slots, with 0 as the fallback.
   */
  public int readFile()
  {
    loadProperties();
    int result = ParseUtil.parseInt(properties
        .getProperty("ucontrol.slots"), 0);
    return result;
  }

  public int[] getTopXs()
  {
    loadProperties();
    int offsetX = ParseUtil.parseInt(properties
        .getProperty("ucontrol.top.x"), 0);
    // Holds one more entry than the slot count. Example: 3 slots give 4 entries, indices 0 to 3.
    int size = readFile() + 1;
    int[] offsets = new int[size];
    for (int i = 0; i < size; ++i)
    {
      offsets[i] = offsetX;
    }
    return offsets;
  }

  public int getTopY(int index)
  {
    loadProperties();
    int y = ParseUtil.parseInt(properties
        .getProperty("ucontrol.top.y." + String.valueOf(index)), 0);
    return y;
  }

  public int[] getTopYs()
  {
    loadProperties();
    int size = readFile() + 1;
    int[] offsets = new int[size];
    for (int i = 0; i < size; ++i)
    {
      // Entry i reads key ucontrol.top.y.i, so each index has its own setting.
      offsets[i] = ParseUtil.parseInt(properties
          .getProperty("ucontrol.top.y." + String.valueOf(i)), 0);
    }
    return offsets;
  }

  public int[] getTopBgXs()
  {
    loadProperties();
    // One X value is shared by all slots, as in getTopXs.
    int offsetX = ParseUtil.parseInt(properties
        .getProperty("ucontrol.topBG.x"), 0);
    int size = readFile() + 1;
    int[] offsets = new int[size];
    for (int i = 0; i < size; ++i)
    {
      offsets[i] = offsetX;
    }
    return offsets;
  }

  public int getTopBgY(int index)
  {
    loadProperties();
    int y = ParseUtil.parseInt(properties
        .getProperty("ucontrol.topBG.y." + String.valueOf(index)), 0);
    return y;
  }

  public int[] getTopBgYs()
  {
    loadProperties();
    int size = readFile() + 1;
    int[] offsets = new int[size];
    for (int i = 0; i < size; ++i)
    {
      // Same indexing as getTopYs, but under the ucontrol.topBG.y keys.
      offsets[i] = ParseUtil.parseInt(properties
          .getProperty("ucontrol.topBG.y." + String.valueOf(i)), 0);
    }
    return offsets;
  }

  public int getBottomX()
  {
    loadProperties();
    int x = ParseUtil.parseInt(properties
        .getProperty("ucontrol.bottom.x"), 0);
    return x;
  }

  public int getBottomY()
  {
    loadProperties();
    int y = ParseUtil.parseInt(properties
        .getProperty("ucontrol.bottom.y"), 0);
    return y;
  }

  public int getBottomBgX()
  {
    loadProperties();
    int x = ParseUtil.parseInt(properties
        .getProperty("ucontrol.bottomBG.x"), 0);
    return x;
  }

  public int getBottomBgY()
  {
    loadProperties();
    int y = ParseUtil.parseInt(properties
        .getProperty("ucontrol.bottomBG.y"), 0);
    return y;
  }

  public int getGutterX()
  {
    loadProperties();
    int x = ParseUtil.parseInt(properties
        .getProperty("ucontrol.gutter.x"), 0);
    return x;
  }

  public int getGutterY(int interval)
  {
    loadProperties();
    // The key ends in the given number, for example ucontrol.gutter.y.2 for 2.
    int y = ParseUtil.parseInt(properties
        .getProperty("ucontrol.gutter.y." + String.valueOf(interval)), 0);
    return y;
  }
}
