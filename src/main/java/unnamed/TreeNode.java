/*
 * Holds a list of items and child nodes by name. Names are lowercased both when a child is added
 * and when it is looked up, so "Menu" and "menu" are the same child, and a second add under one
 * name replaces the first. getChild returns null before any child is added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;

public class TreeNode
{

    private ArrayList items;
    private Hashtable children;

    public void setItems(ArrayList a)
    {
        this.items = a;
    }

    public void addChild(String name, TreeNode composite)
    {
        if (this.children == null)
        {
            this.children = new Hashtable();
        }

        this.children.put(name.toLowerCase(), composite);
    }

    public TreeNode getChild(String name)
    {
        return this.children != null ? (TreeNode) this.children.get(name.toLowerCase()) : null;
    }
}
