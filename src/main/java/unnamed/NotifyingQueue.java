/*
 * Appends under the queue's monitor, waking one waiting thread only when the queue was empty.
 */
package unnamed;

import java.util.LinkedList;

public class NotifyingQueue {
    private LinkedList queue = new LinkedList();
    
    public synchronized void put(Object obj) {
        if (queue.isEmpty()) {
            this.notify();
        }
        queue.addLast(obj);
    }

}
