package unnamed;

/**
 * Looks up menu items and layers by their string ids.
 */
public interface ElementLookup
{
   /**
    * Returns the MenuItem specified by the given id.
    */
   MenuItem findElement(String itemId);

   /**
    * Returns the layer associated with the given id.
    */
   Selectable findLayer(String layerId);
}
