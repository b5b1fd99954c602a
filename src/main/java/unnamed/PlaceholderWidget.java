/*
 * An ImageFrame built with a null first argument, an empty string and zero for all four numbers,
 * whose three draw overloads all draw nothing.
 */
package unnamed;

import java.awt.Graphics;

public class PlaceholderWidget extends ImageFrame
{

  public PlaceholderWidget()
	{
		super(null, "", 0, 0, 0, 0);
	}
	
	public void draw(Graphics g, int dx, int dy)
	{
	}
	
  public void draw(Graphics g, int dx, int dy, int clipW, int clipH)
	{
	}
	
	public void draw(Graphics g, int dx, int dy, int clipW, int clipH, int offset, int width, int hightlightWidth)
	{
	}
}
