/*
 * Turns element and attribute events into a GroupList. createRoot must run first. After that, each
 * element whose currentTag is not script adds a new ParameterSet to the root, and that set
 * receives the attributes that follow.
 */
package unnamed;

public class ProjectXmlBuilder extends StatusElementHandler {
   private GroupList root;
   private ParameterSet current;

   public void createRoot(String name, String type, String version) {
      this.root = new GroupList(name, type, version);
   }

   public GroupList getRoot() {
      return this.root;
   }

   public void setElementName(String elementName) throws Exception {
      super.setElementName(elementName);
      if(!this.currentTag.equals("script")) {
         this.current = new ParameterSet(elementName);
         this.root.addItem(this.current);
      }

   }

   public void setAttribute(String name, String value) throws Exception {
      super.setAttribute(name, value);
      // On a script tag only a name attribute is used, and it renames the root. Other script
      // attributes are dropped.
      if(this.currentTag.equals("script")) {
         if(name.equals("name")) {
            this.root.setName(value);
         }
      } else {
         // Needs a prior non-script setElementName call; while current is still null, this throws
         // NullPointerException.
         this.current.put(name, value);
      }

   }
}
