/*
 * Abstract transition with one run step and two shared static fonts.
 */
package unnamed;

public abstract class ScreenTransition {

   public static BitmapFont transitionIn;
   public static BitmapFont transitionOut;


   public abstract void run();
}
