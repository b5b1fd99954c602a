/*
 * Holds the shared state and startup sequence for menu screens. A static block builds two
 * directory paths under the "bluray.vfs.root" system property. Each subclass supplies image
 * loading, layout and listener setup, which the constructor calls in that fixed order. The focus
 * and selected images are static, so every screen shares them.
 */
package unnamed;

import java.awt.Image;
import java.io.File;

public abstract class BaseScreen {

   protected final boolean enabled;

   protected static Image focusImage;

   protected static Image selectedImage;

   public static ImageFrame defaultFrame;

   public static ImageFrame highlightFrame;

   protected static final String menuPath;

   protected static final String soundPath;

   static {
      menuPath  = new StringBuffer().append(System.getProperty("bluray.vfs.root")).append(File.separator).append("BDMV").append(File.separator).append("JAR").append(File.separator).append(89001).toString();
      soundPath = new StringBuffer().append(System.getProperty("bluray.vfs.root")).append(File.separator).append("BDMV").append(File.separator).append("JAR").append(File.separator).append(89011).toString();
   }

   /**
    * The three abstract hooks run inside this constructor, before any subclass field initializers,
    * so they must not rely on subclass fields set in declarations.
    */
   public BaseScreen(boolean enabled) {
      this.enabled = enabled;
      initImages();
      initLayout();
      initListeners();
   }

   protected abstract void initImages();

   protected abstract void initLayout();

   protected abstract void initListeners();

   public void release() {
      ImageLoader.awaitImage(focusImage);
      if (selectedImage != null) {
         ImageLoader.awaitImage(selectedImage);
      }
   }

   public void load() {
      ImageLoader.flush(focusImage);
      if (selectedImage != null) {
         ImageLoader.flush(selectedImage);
      }
   }

}
