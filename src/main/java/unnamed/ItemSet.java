/*
 * Menu container that keeps the inherited names and components arrays as parallel lists. Lookups
 * go by name or by identity, and an empty root item stands in when nothing matches.
 */
package unnamed;

public class ItemSet extends ComponentContainer {

    protected EmptyItem rootItem;
    public MenuItem[]  items;
    public MenuItem  currentItem;
    public ImageFrame primaryFrame;
    public ImageFrame []frames;
    public ImageFrame secondaryFrame;
    public ImageFrame overlayFrame;

   public ItemSet(ViewHost owner) {
      super(owner);
      rootItem = new EmptyItem(owner, 0);
      currentItem = rootItem;
   }

   /**
    * Returns the first component whose name equals componentName, or the root item (never null)
    * when there is no match. The lookup indexes components by the names position, so both arrays
    * must stay aligned and the same length.
    */
   public MenuItem findElement(String componentName) {
      for (int i = 0; i < names.length; i++)
         if (names[i].equals(componentName))
            return components[i];
      return rootItem;
   }

   /**
    * Matches by reference, not equals, and returns an empty string when the element is absent.
    */
   public String nameOf(MenuItem element) {
      for (int i = 0; i < components.length; i++) {
         if (components[i] == element) {
            return names[i];
         }
      }
      return "";
   }

   /**
    * Appends to both arrays. The two inputs must have equal lengths, or later name lookups will
    * pair names with the wrong components.
    */
   public void setItems(String[] componentNames, MenuItem[] menuItems) {
      names      = ArrayUtils.concat(names, componentNames);
      components = ArrayUtils.append(components, menuItems);
   }
}
