/*
 * A collapsible menu screen that shows one message in its "messageBox" item. It has no click
 * sound, ignores left and right moves, and on back casts the xlet to BasePlayerScreen and goes
 * back.
 */
package unnamed;

public class MessageScreen extends UniversalMenu implements TextItem
{

    public MessageScreen(UniversalMenuXlet xlet, MenuNode parent, MenuView view)
    {
        super(xlet, parent, view);
    }

    protected void initialize()
    {
        this.clickSound = null;
    }

    public void setText(String msg)
    {
        getModel().setItemText("messageBox", msg);
    }

    public void onBack(int status)
    {
        BasePlayerScreen player = (BasePlayerScreen) this.xlet;
        player.goBack();
    }

    protected void moveLeft()
    {
    }

    protected void moveRight()
    {
    }

    public boolean isCollapsible()
    {
        return true;
    }
}
