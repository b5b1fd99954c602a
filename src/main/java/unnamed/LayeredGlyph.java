/*
 * Groups MenuItem children so they move as one glyph. Inserts keep the children sorted by z-order,
 * and they are drawn in that order. Drawing and the bounds passed to the parent are both shifted
 * by how far the layer has moved from where it was created. While the layer is hidden, setBounds
 * calls are ignored.
 */
package unnamed;

import java.awt.Graphics2D;
import java.util.ArrayList;

public class LayeredGlyph extends AbstractGlyph implements FocusNavigator
{

	protected ArrayList children;
	protected int originX;
	protected int originY;

	public LayeredGlyph(FocusNavigator par, int x, int y, int width, int height, int z)
	{
		this(par, x, y, width, height, 100, z);
	}

	public LayeredGlyph(FocusNavigator par, int x, int y, int width, int height, int opacity, int z)
	{
		super(par, opacity, z);

		this.children = new ArrayList();

		this.left = x;
		this.top = y;
		this.right = x + width;
		this.bottom = y + height;

		this.originX = x;
		this.originY = y;

	}
	
	public void setX(int x)
	{
		if (this.left == x)
		{
			return;
		}
		
		int width = this.right - this.left;
		
		// Repainting before and after the move covers both the old area and the new one.
		this.repaint();
		
		this.left = x;
		this.right = x + width;
		
		this.repaint();
	}

	public void setPosition(int x, int y)
	{
		if (this.left == x && this.top == y)
		{
			return;
		}

		int width = this.right - this.left;
		int height = this.bottom - this.top;

		this.repaint();

		this.left = x;
		this.top = y;
		this.right = x + width;
		this.bottom = y + height;

		this.repaint();
	}

	protected void paintContent(Graphics2D g)
	{
		// For example, a layer created at x 950 and moved to 985 gives dx 35, so children are
		// drawn 35 pixels right. The translate is undone afterwards, leaving the caller's graphics
		// unchanged.
		int dx = this.left - this.originX;
		int dy = this.top - this.originY;

		g.translate(dx, dy);

		ArrayList children = this.children;

		for (int i = 0, max = children.size(); i < max; ++i)
		{
			((MenuItem) children.get(i)).draw(g);
		}

		g.translate(-dx, -dy);
	}

	public void insertItem(MenuItem item, int z)
	{
		this.children.add(this.indexFor(z), item);
	}

	public void removeItem(MenuItem item)
	{
		this.children.remove(item);
	}

	public boolean hasItem(MenuItem item)
	{
		return this.children.contains(item);
	}

	public void setBounds(int left, int top, int right, int bottom)
	{
		if (!this.isVisible())
		{
			return;
		}

		int dx = this.left - this.originX;
		int dy = this.top - this.originY;

		this.parent.setBounds(left + dx, top + dy, right + dx, bottom + dy);
	}

	private int indexFor(int z)
	{
		ArrayList children = this.children;

		for (int i = 0, max = children.size(); i < max; ++i)
		{
			// The test is strictly greater, so a new item goes after existing items with the same
			// z-order.
			if (((MenuItem) children.get(i)).getZOrder() > z)
			{
				return i;
			}
		}

		return children.size();
	}
}
