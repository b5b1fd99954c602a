/*
 * Callback contract with one method, execute(), which takes no arguments and returns nothing.
 */
package unnamed;

public interface Action2
{
   public abstract void execute();
}
