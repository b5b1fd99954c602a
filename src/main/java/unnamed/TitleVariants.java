/*
 * Title selector item set. The "theatricalTitle" and "unratedTitle" names both map to the same
 * full-screen layer, which starts hidden at opacity 0 and holds a visible panel image.
 */
package unnamed;

public class TitleVariants extends ItemSet {

   public TitleVariants(ViewHost owner) {
      super(owner);
      LayeredGlyph layer = new LayeredGlyph(owner, 0, 0, 1920, 1080, -125);
      ImageSprite image  = new ImageSprite(layer, ImageAtlas.globalsPanel, 1300, 22, -125);
      image.setVisible(true);
      layer.setVisible(false);
      layer.setOpacity(0);
      names = new String[] { "theatricalTitle", "unratedTitle" };
      components = new MenuItem[] { layer, layer };
   }
}
