/*
 * A named thread whose run calls the target's processMessages and logs the start, and through
 * finally the end, even if processing throws.
 */
package unnamed;

final class TaskThread extends Thread
{
    private final Messenger target;

    TaskThread(Messenger target, String name)
    {
        super(name);
        this.target = target;
    }

    public void run()
    {
        try
        {
            Logger.log(1, "start run");
            target.processMessages();
        }
        finally
        {
            Logger.log(1, "end run");
        }
    }
}
