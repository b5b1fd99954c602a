/*
 * Buffers settings in two separate ItemCollector queues, normal and priority, and appends integers
 * to a history list. Each integer is boxed as an Integer before it is stored.
 */
package unnamed;

import java.util.ArrayList;

public class EventBuffer
  implements EventSink
{
  private ItemCollector normalQueue;
  private ItemCollector priorityQueue;
  private ArrayList history;

  public EventBuffer()
  {
    this.normalQueue = new ItemCollector();
    this.priorityQueue = new ItemCollector();
    this.history = new ArrayList();
  }

  public void addNormal(BufferSettings settings)
  {
    this.normalQueue.addItem(settings);
  }

  public void addPriority(BufferSettings settings)
  {
    this.priorityQueue.addItem(settings);
  }

  public void addHistory(int value)
  {
    this.history.add(new Integer(value));
  }
}
