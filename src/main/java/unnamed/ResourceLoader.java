package unnamed;

/**
 * Creates a Visual Element.
 */
public interface ResourceLoader {
    /**
     * Creates a visual element given the following properties.
     * @param url url of the new element
     * @param parent object to get link to interface elements
     * @param xloc xlocation of the element
     * @param yloc yloc of the element
     * @param clock animation handler for the ItemList2
     * @param itemList ItemList2 to place this element within
     * @return the created Visual Element
     */
    public GuideResponseParser createElement(String url, Described parent,
            long xloc, long yloc, PlaybackClock clock, ItemList2 itemList) throws Exception;

    /**
     * Creates a visual element given the following properties.
     * @param url url of the new element
     * @param parent object to get link to interface elements
     * @param xloc xlocation of the element
     * @param yloc yloc of the element
     * @param clock animation handler for the ItemList2
     * @param itemList ItemList2 to place this element within
     * @return the created Visual Element
     */
    public GuideResponseParser createDefaultElement(String url, Described parent,
            long xloc, long yloc, PlaybackClock clock, ItemList2 itemList) throws Exception;
}
