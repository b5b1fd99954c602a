/*
 * A unit of work whose run may throw InterruptedException, plus an onDone hook.
 */
package unnamed;

public interface InterruptibleTask
{
    void run() throws InterruptedException;
    void onDone();
}
