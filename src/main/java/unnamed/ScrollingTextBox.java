/*
 * Shows status lines as stacked TextLabels starting at (50,50), each one lineHeight+3 pixels below
 * the last. Once the next line would pass y 1000, the box is full. From then on, each new line
 * scrolls the texts up one label and is written into the bottom label, so no new labels are
 * created.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import org.havi.ui.HSceneFactory;

public class ScrollingTextBox implements StatusListener {

    private FocusNavigator source;
    private int x = 50;
    private int y = 50;
    private int lineHeight = 15;
    private Font font;
    private ArrayList lines;
    private int lineIndex = 0;
    private boolean full = false;

    /**
     * Must run before onStatus. Until then source is null and status lines are ignored. Sizes below 4
     * become 12, and the line height is measured from a sample label.
     */
    public void initialize(FocusNavigator source, int fontSize) {
        if (fontSize < 4)
            fontSize = 12;
        this.source = source;
        // The font family comes from the default HScene, and only the size is chosen here.
        String defaultName = ((Component) HSceneFactory.getInstance().getDefaultHScene()).getFont().getName();
        font = new Font(defaultName, Font.PLAIN, fontSize);
        TextLabel dummy = new TextLabel(source, font, Color.white, "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890", x, y, 10);
        lineHeight = dummy.getHeight();
        dummy = null;
        lines = new ArrayList();
    }

    public void onStatus(final String newLine) {
        if (source != null) {
            try {
                addLine(newLine);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

   /**
    * This discards lines, so initialize must run again before the next onStatus.
    */
   public void onReset() {
      if (source != null) {
         for (Iterator iterator = lines.iterator(); iterator.hasNext();) {
            TextLabel textLabel = (TextLabel)iterator.next();
            textLabel.setVisible(false);
            textLabel = null;
         }
         lines.clear();
         full = false;
         lineIndex = 0;
         // Resets the drawing origin so that the next initialize starts at the top-left again.
         y = x = 50;
         lines = null;
      }
   }

   private void addLine(String newLine) {
      if (!full) {
         AbstractGlyph symbol = new TextLabel(
                 source, font, Color.white, newLine, x, y, 10
         );
         symbol.setVisible(true);
         lines.add(lineIndex, symbol);
         advanceY();
      } else {
         // scroll: each line takes the text of the line below it
         ListIterator iterator = lines.listIterator();
         while (iterator.hasNext()) {
            TextLabel textLabel = (TextLabel)iterator.next();
            textLabel.setVisible(true);
            if (iterator.hasNext()) {
               String text = ((TextLabel)iterator.next()).getText();
               textLabel.setText(text);
               iterator.previous();
            }
         }
         TextLabel tail = (TextLabel)lines.get(lineIndex);
         tail.setText(newLine);
      }
   }

   /**
    * With lineHeight 15, labels land at y 50, 68, … 968. The 52nd label moves y to 986, and 986+15
    * > 1000 sets full. lineIndex is then decremented to 51 so it indexes the bottom label.
    */
   private void advanceY() {
      y += lineHeight + 3;
      lineIndex++;
      if (y + lineHeight > 1000) {
         full = true;
         lineIndex--;
      }
   }
}
