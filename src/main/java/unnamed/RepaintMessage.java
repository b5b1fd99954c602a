package unnamed;

import com.lormevio.bluray.msg.Message;

class RepaintMessage
  implements Message
{
  
  /**
   * DisplayCanvas posts one of these each time the toolkit asks the canvas to paint.
   */
  RepaintMessage() {}
  
  public void dispatch()
  {
    Display.paintPainter();
  }
  
  public String toString()
  {
    return "RepaintMessage";
  }
}
