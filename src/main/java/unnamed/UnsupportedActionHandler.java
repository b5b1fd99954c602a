package unnamed;

/**
 * Action that only reports the name of an action that is not supported.
 */
public class UnsupportedActionHandler implements PropertyOp
{
    private String actionName;
    
    public UnsupportedActionHandler(String actionName)
    {
        this.actionName = actionName;
    }
    
    public int getOrder()
    {
        return 1;
    }
    
    public void apply(ViewListener context)
    {
        // Only reports the name, so undo() has nothing to reverse.
        System.out.println("Unsupported Action Received: " + actionName);
    }
    
    public void undo(ViewListener context)
    {
    }
}
