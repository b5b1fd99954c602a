/*
 * Contract for items that expose an icon, a name, a description and an integer code.
 */
package unnamed;

public abstract interface Described
{
  public abstract ItemInfo getIcon();

  public abstract String getName();

  public abstract String getDescription();

  public abstract int getCode();
}
