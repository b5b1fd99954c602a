/*
 * A fixed table of ten one-shot timers. Each slot holds a deadline in currentTimeMillis and its
 * task, and a free slot holds -1 and null. schedule reuses the task's own slot when one exists, so
 * rescheduling moves the deadline instead of adding a second entry. fireExpired runs due tasks on
 * the caller's thread and clears each slot before execute, so a task may reschedule itself.
 */
package unnamed;

public class TimerQueue
{
    private long[] slotTimes = new long[10];
    private Action2[] slotTasks = new Action2[10];
    
    public TimerQueue()
    {
        for (int i = 0, n = slotTimes.length; i < n; i++) slotTimes[i] = -1;
    }
    
    /**
     * Because a free slot holds null, isScheduled(null) is true whenever any slot is free.
     */
    public boolean isScheduled(Action2 task)
    {
        int slot = findSlot(task);
        return slot != -1;
    }
    
    public void schedule(long delay, Action2 task)
    {
        int slot = findSlot(task);
        // With ten distinct tasks already held, an eleventh finds no free slot and throws.
        if (slot == -1) slot = findSlot(null);
        if (slot == -1) {
            throw new RuntimeException("Too many timers");
        }
        slotTimes[slot] = System.currentTimeMillis() + delay;
        slotTasks[slot] = task;
    }
    
    public void cancel(Action2 task)
    {
        int slot = findSlot(task);
        if (slot == -1) return;
        slotTimes[slot] = -1;
        slotTasks[slot] = null;
    }
    
    public boolean fireExpired()
    {
        long now = System.currentTimeMillis();
        boolean fired = false;
        for (int i = 0, n = slotTimes.length; i < n; i++)
        {
            long time = slotTimes[i];
            // Free slots hold -1, and the test also skips a deadline of 0.
            if (time <= 0) continue;
            if (now >= time)
            {
                Action2 task = slotTasks[i];
                slotTimes[i] = -1;
                slotTasks[i] = null;
                task.execute();
                fired = true;
            }
        }
        return fired;
    }
    
    /**
     * Compares by reference. Searching for null finds the first free slot, and a cancelled or
     * fired slot is free again.
     */
    private int findSlot(Action2 task)
    {
        for (int i = 0, n = slotTimes.length; i < n; i++)
        {
            if (slotTasks[i] == task) return i;
        }
        return -1;
    }
}
