/*
 * Marker whose fill colour comes from a fixed colour list, chosen by index through setValue.
 * getStatus reports the index and getCount the list size. It starts at index 0 with colors[0], so
 * the list must not be empty.
 */
package unnamed;

import java.awt.Color;

public class ColorCycler extends Marker implements Selectable
{
   private Color colors[];
   private int index;

   public ColorCycler(FocusNavigator navigator, int x, int y, int width, int height, Color[] colors, int zOrder)
   {
       super(navigator, x, y, width, height, colors[0], zOrder);
       this.colors = colors;
       index = 0;
   }

   public void setValue(int value)
   {
       if(index == value)
       {
           return;
       } else
       {
           applyIndex(value);
           return;
       }
   }

   public int getStatus()
   {
       return index;
   }

   public int getCount()
   {
       return colors.length;
   }

   private void applyIndex(int index)
   {
       this.index = index;
       setColor(colors[index]);
   }
}
