/*
 * Adds no members to BaseListener; it only gives that listener a narrower type.
 */
package unnamed;

public interface Overlay extends BaseListener
{
}
