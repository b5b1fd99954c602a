package unnamed;

import com.lormevio.bluray.msg.Message;

class RepaintMessage
  implements Message
{
  
  /**
   * Only code inside this class can create instances.
   */
  private RepaintMessage() {}
  
  public void dispatch()
  {
    Display.paintPainter();
  }
  
  public String toString()
  {
    return "RepaintMessage";
  }
}
