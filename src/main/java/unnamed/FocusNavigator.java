/*
 * Declares a container of MenuItems that can insert, remove and test for children, take bounds,
 * and produce a duplicate of itself.
 */
package unnamed;

public interface FocusNavigator 
{
    
    public void insertItem( MenuItem item, int position );
    
    public void removeItem( MenuItem child );
    
    public boolean hasItem( MenuItem child );
    
    public void setBounds( int left, int top, int right, int bottom );

    public FocusNavigator duplicate();
    
}
