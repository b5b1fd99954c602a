package unnamed;

public class TargetDispatcher extends Action
{
    protected BaseOption targetHandle;
    /**
     * targetHandle's model must be a BaseMenu, or the cast fails.
     */
    public void dispatch()
    {
        ((BaseMenu)targetHandle.getModel()).refresh();
    }
}
