package unnamed;

import title.IBXletUSA;

public class PlaybackController extends DomesticController {

   private final IBXletUSA app;

   public PlaybackController(IBXletUSA app, UniversalMenuXlet host, PlayItem []playItems, SourceBinding sourceBinding) {
      super(host, playItems, sourceBinding);
      this.app = app;
   }

   /**
    * Play items of kind 76 get an IndexedPage (the menus cast the kind 76 record to one). Every
    * other kind falls back to the default playlist scene.
    */
   protected PlaybackScene createBasicPlaylist(PlayItem playItem) {
      if (playItem.getKind() == 76) {
         return new IndexedPage(getHost(), this, playItem);
      }
      return super.createBasicPlaylist(playItem);
   }
}
