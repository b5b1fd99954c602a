/*
 * Collects values parsed by a layout handler in three separate int lists and one list of image
 * regions, each kept in insertion order. The getters build a new array from the current contents
 * each time they are called.
 */
package unnamed;

import java.util.ArrayList;

class ParameterCollector {


    private ArrayList intList1;


    private ArrayList intList2;


    private ArrayList intList3;


    private ArrayList itemList;
    private final LayoutXmlHandler owner;

    public ParameterCollector(LayoutXmlHandler owner) {
        this.owner = owner;

        this.intList1 = new ArrayList();
        this.intList2 = new ArrayList();
        this.intList3 = new ArrayList();

        this.itemList = new ArrayList();
    }

    public void addFirstValue(int value) {
        this.intList1.add(new Integer(value));
    }

    public void addSecondValue(int value) {
        this.intList2.add(new Integer(value));
    }

    public void addThirdValue(int value) {
        this.intList3.add(new Integer(value));
    }

    public void addRegion(ImageFrame item) {
        this.itemList.add(item);
    }

    public int[] getFirstValues() {
        // LayoutXmlHandler.listToInts converts the boxed Integer list into an int array.
        return LayoutXmlHandler.listToInts(this.intList1);
    }

    public int[] getSecondValues() {
        return LayoutXmlHandler.listToInts(this.intList2);
    }

    public int[] getThirdValues() {
        return LayoutXmlHandler.listToInts(this.intList3);
    }

    public ImageFrame[] getRegions() {
        // Sizing the array to the list lets toArray fill it directly, so the result length always
        // equals the number of regions added.
        return (ImageFrame[]) (ImageFrame[]) this.itemList.toArray(new ImageFrame[this.itemList.size()]);
    }
}
