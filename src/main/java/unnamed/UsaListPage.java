/*
 * A BaseMenu whose selectEntry wraps the chosen item in an AnimatedFrameSet, prepared forward with
 * one frame per TextUtils.visibilities entry, and dispatches it.
 */
package unnamed;

import title.IBXletUSA;

public class UsaListPage extends BaseMenu {
   private final IBXletUSA xlet;

   public UsaListPage(IBXletUSA xlet, UniversalMenuXlet menuXlet, ContentSource source, int x, int y) {
      super(menuXlet, source, x, y);
      this.xlet = xlet;
   }

   protected PlaybackControl2 createRequest(MenuItem item) {
      // The IBXletUSA must also be a UniversalMenuXlet, or this cast throws.
      AnimatedFrameSet frames = new AnimatedFrameSet(((UniversalMenuXlet)this.xlet).getContext(), 10);
      frames.setVisibilities(TextUtils.visibilities);
      frames.setFrameCount(TextUtils.visibilities.length);
      frames.prepareForward();
      frames.setElement(item);
      return frames;
   }

   public void selectEntry(int index) {
      this.dispatch(createRequest(this.items[index]));
   }
}
