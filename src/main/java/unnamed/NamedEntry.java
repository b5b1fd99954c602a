/*
 * Holds a settable name; the items list starts empty, and no method here reads or changes it.
 */
package unnamed;

import java.util.ArrayList;

public class NamedEntry {
    
    private String name;
    private ArrayList items = new ArrayList();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
   
}
