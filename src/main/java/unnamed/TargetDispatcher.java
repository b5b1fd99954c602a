/*
 * An action whose perform refreshes the BaseMenu model of targetHandle.
 */
package unnamed;

public class TargetDispatcher extends Action
{
    protected UniversalMenu targetHandle;
    public void perform()
    {
        ((BaseMenu)targetHandle.getModel()).refresh();
    }
}
