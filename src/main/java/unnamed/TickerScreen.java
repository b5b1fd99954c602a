package unnamed;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import org.bluray.system.RegisterAccess;

/**
* Managing the Ticker application
*/

public class TickerScreen implements Refreshable{

   /**
    * Player instance
    */
   private UniversalMenuXlet player;
   /**
    * Controller instance
    */
   private FrameScheduler controller;
   /**
    * WidgetManager instance
    */
   private WidgetManager tickerView;
   /**
    * State Machine for the whole Ticker Screen
    */
   private StateMachine tickerHandler;
   /**
    * Report session
    */
   private TickerReporter feedClient;

   /**
    * Paths of the JAR folders holding the on-disc feeds
    */
     private String jarDirPrimary = System.getProperty("bluray.vfs.root") 
      + File.separator + "BDMV" + File.separator + "JAR" 
      + File.separator + "89001";
     /**
      * Fallback folder, tried when the primary folder has no onDiscProfile file. If
      * bluray.vfs.root is unset, both paths start with the text "null".
      */
     private String jarDirSecondary = System.getProperty("bluray.vfs.root") 
      + File.separator + "BDMV" + File.separator + "JAR" 
      + File.separator + "89011";

   /**
    * Shared by the static resume-index methods, which keep the index in GPR 1811 rather than in
    * this object.
    */
   private static RegisterAccess registerAccess = RegisterAccess.getInstance();

   /* When true will use the Scroll Transition otherwise will use the Fade Transition */
   private boolean scrollMode;
   /* ticker enabled/disabled */
   private boolean ready;
   /* if disc-only mode */
   private boolean offline;
   /* ticker running */
   private boolean running;
   /* title label */
   private String name;
   /**
    * facts list
    */
   private FeedChannel feedList;
   /**
    * resume point
    */
   private int feedIndex;
   /**
    * measured time for 100 text draws, in ms
    */
   private int measuredDelay;
   /**
    * ticker start timestamp
    */
   private long startTime;
   /**
    * ticker stop timestamp
    */
   private long stopTime;
   /**
      * Selects the alternate globe position table.
      */
     public static boolean altLayout = true;

   /**
    * Constructor of TickerScreen
    * @param fr the FrameScheduler instance
    * @param tickerXlet the UniversalMenuXlet instance
    * @throws InterruptedException if a thread has been interrupted
    */

   public TickerScreen(FrameScheduler fr, UniversalMenuXlet tickerXlet) throws InterruptedException {
      this.controller = fr;
      this.player = tickerXlet;
      ready = true;
      feedList = new FeedChannel();

      //create the animation refresh task
      this.tickerHandler = new StateMachine(this);

      feedList = new FeedChannel();


   }

   /**
    * Order matters: the view is created and started before the feed is loaded, and options are
    * refreshed last. Any exception is logged and swallowed, so a failed load can leave the screen
    * partly set up.
    */
   public void load() throws InterruptedException{
      try {

         SoundEffects.loadSounds(player);

         setName(player.getCurrentTitleLabel());

         tickerView = new WidgetManager(controller, this, player);

         // start writing on the top layer
         tickerView.start();

         loadFromProfile();

         //removes all the expired items
         if (!offline) {
            feedList.pruneExpired();
         }

         tickerView.refreshOptions();

      } catch (Exception ggg) {
         Logger.log(2,"Error during ticker load:");
         Logger.log(2,"e = "+ggg);
      }


   }

   public void setSource(Job source) {
       ((BasePlayerScreen) player).handleEvent(source);
   }


   public String getName() {
      return name;
   }

   /**
    * name setter
    * @param title
    */
   public void setName(String title){
      this.name=title;
   }

   /**
    * offline starts true, and only a successful server request clears it. Profile 2 tries the
    * server and falls back to disc feed "2". Profile 1.1 is checked before plain 1 and loads
    * "1_1". Profile 1 and unknown profiles load "1".
    */
   private void loadFromProfile() throws Exception {

      Logger.log(2,"Loading Ticker Feed...");

      offline = true;

      if (PsrReader.isProfile2()) {

         Logger.log(2, "Profile 2");
         loadFromServer();

      } else if (PsrReader.isProfile1() || PsrReader.isProfile1Minor()) {

         String profile = PsrReader.isProfile1Minor() ? "1_1" : "1";

         Logger.log(2, "Profile " + profile);
         loadOnDisc(profile);

      } else {

         Logger.log(2, "Unknown Profile, using offline feed");
         loadOnDisc("1");
      }

   }

   /**
    * Loads the Ticker Feed from the server
    */
   private void loadFromServer() {

        // When not connected, offline stays true and the disc feed "2" is loaded below.
        if (player.isConnected()) {
            try {

                Logger.log(2,"Container is connected");

                feedClient = new TickerReporter(player.getCurrentTitleLabel2(), this);
                feedClient.setSession(this);

                // Cleared before the request. Every failure path below sets it back, so the disc
                // feed loads instead.
                offline = false;

                //sending request
                ResourceFileParser validateUrlLoader = new ResourceFileParser(feedList);
                String xmlString = feedClient.fetchFeatures(validateUrlLoader);

                try {

                    Logger.log(2,"Resource location XML received from server");

                    // A null reply throws here. The catch below turns that into the same disc
                    // fallback.
                    if (xmlString.equals("")) {
                        Logger.log(2,"no url received from server");
                        offline = true;
                    } else {

                        Logger.log(2,"Feed XML received from server");
                        ContentFeedParser feedLoader = new ContentFeedParser(this);
                        ConfigLoader.loadFromUrl(new URL(xmlString), feedLoader);

                        //checking the velocity of the timer
                        scrollMode = measureRenderSpeed();

                    }

                } catch (Exception eee) {
                    Logger.log(2,"bad URL received from the server or error in feed xml");
                    Logger.log(2,"e = "+eee);
                    offline = true;
                }

                //send the usage request
                Logger.log(2,"creating usage request..");
                // The usage request runs even when the feed URL failed. If it throws, the outer
                // catch sets offline, so the disc feed replaces a server feed that had loaded.
                ContentUsageParser feedUsage = new ContentUsageParser(feedList);
                feedClient.requestUsage(feedUsage);

                // set the pubDate of the feed
                feedList.setPubDate(feedClient.getSession());

            } catch (Exception ae) {
                Logger.log(2,"bad or no response from the server");
                offline = true;
            }
        }

        if(offline){
            loadOnDisc("2");
        }
   }

   /**
    * Load an offline feed
    */
   private void loadOnDisc(String n) {

      Logger.log(2, "Loading the on disc file");

      // Set here too because loadFromProfile calls this directly, without going through
      // loadFromServer.
      offline =true;

      // Example: n = "1_1" looks for onDiscProfile1_1.xml in the primary folder, then the
      // secondary one. loadFile adds a last fallback to onDiscProfile1.xml.
      File file = new File(jarDirPrimary +File.separator + "onDiscProfile" + n + ".xml");
      if (!file.exists()) {
         file = new File(jarDirSecondary + File.separator + "onDiscProfile" + n + ".xml");
      }
      try {
         this.loadFile(file);
      } catch (Exception ev) {
         ev.printStackTrace();
         // A disc feed that fails to load disables the ticker.
         ready = false;
      }
   }

   /**
    * check if the last feed was from the disk
    * @return true if it is offline
    */
   public boolean isOffline() {
      return offline;
   }

   /**
    * @return the feed entries
    */
   public ArrayList getFeedItems() {
      return feedList.getEntries();
   }

   public static void saveResumeIndex(int index) {
      //Persistence
      Logger.log(2, "Saving ticker resume index GPR: " + index);
      registerAccess.setGPR(1811, index);

   }

   public static int loadResumeIndex() {
      //Persistence
      Logger.log(2, "Loading ticker resume index GPR: " + registerAccess.getGPR(1811));
      return registerAccess.getGPR(1811);
   }

   /**
    * Returns the handler
    * @return the state machine
    */
   public StateMachine getTickerHandler() {
      return tickerHandler;
   }

   /**
    * Load the xml resource file wth the facts
    * @param f
    * @throws Exception
    */
   private void loadFile(File f) throws Exception {

      // Entries are cleared first, so a reload replaces the list instead of appending to it.
      feedList.getEntries().clear();
      if (!f.exists()) {
         f = new File(jarDirSecondary + File.separator + "onDiscProfile1.xml");
      }

      //checking the velocity of the timer
      scrollMode = measureRenderSpeed();

      ConfigLoader.loadFromFile(f, new ContentFeedParser(this));
   }

   /**
    * Returns the View (WidgetManager)
    */
   public WidgetManager getTickerView(){
      return tickerView;

   }




   /**
    * Estimate the time to redraw a portion of the UI (screen refresh time).
    * 
    * The method creates an off-screen buffer, then draws 100 strings in a row and
    * finally measures the time required to complete the 100 draws in ms.
    *
    * A threshold of 100 ms is compared to this value to
    * decide if the scroll mode should be used.  If the screen refresh time is
    * greater than the threshold, then the fade mode is used.
    *
    * NOTE: for a better accuracy this should be called only after having
    * drawn many other things on the screen.
    *
    * @return true if the scroll mode should be activated     
    */   
   private boolean measureRenderSpeed(){

      boolean ret = false;
      // The result is true (scroll) only if 100 draws take at most 100 ms. Example: 120 ms gives
      // measuredDelay 120 and fade mode. With no Graphics the result is false (fade) and
      // measuredDelay is left unchanged.
      Image measure = Display.createBuffer(1451, 36);

      BitmapFont font = ScreenTransition.transitionIn;

      try {
         Graphics2D gra = (Graphics2D) measure.getGraphics();

         if (gra != null) {

            long start = System.currentTimeMillis();

            for (int i=0; i<100; i++) {

               font.drawText(gra, "hello", 0, 0);

            }

            long end = System.currentTimeMillis();
            measuredDelay = (int) (end - start);

            ret = ((end - start) <= 100L);

            gra.dispose();
         }

      } finally {
         // The buffer is destroyed even if drawing throws.
         Display.destroyBuffer(measure);
      }

      return ret;
   }

   /**
    *  Return the name of the selected Effect ("Scroll" or "Fade")
    */
   public String getEffectName(){
      if(this.scrollMode) {
         return "Scroll";
      }else{
         return "Fade";
      }
   }


   public int getMeasuredDelay(){
      return measuredDelay;
   }

   public boolean isFade(){
      return !scrollMode;
   }

   /**
    * Release the sounds and stop the view
    */
   public void reset(){
      SoundEffects.releaseSounds();
      this.refresh2();
      if (tickerView != null) {
          tickerView.stop();
      }
   }

   /**
    * Starts the Ticker
    */
   public void start(){

      // Hides all animated elements before showing the view. tickerView must already exist, so
      // load() has to run before start().
      resetLayout();

      this.running = true;

      if (player.isConnected()) {
         startTime = System.currentTimeMillis();
         // GPR 1812 is incremented once per connected start. Exceptions from markTimeout,
         // including a feedClient that was never created, are printed and ignored.
         int gpr = RegisterAccess.getInstance().getGPR(1812);
         gpr++;
         RegisterAccess.getInstance().setGPR(1812, gpr);
         try {
            feedClient.markTimeout();
         } catch (Exception r) {
            r.printStackTrace();
         }
      }
      tickerView.setVisible(true);
      this.tickerHandler.resume();
   }

   /**
    * Stops the Ticker
    * @param end if true stops it, otherwise pause it
    */
   public void stop(boolean end){

      // A no-op unless running, so repeated stops do nothing.
      if (!this.running) {
         return;
      }
      Logger.log(2,"stopping the ticker " + end, 300L);

      // stopTime is recorded only when view 1 is in the controller and the player is connected.
      // Otherwise getElapsedSeconds keeps using the earlier timestamps.
      if (this.controller.containsView(this.tickerView.getPlayer().getHandler(1))) {
          if (player.isConnected() && this.running) {
              this.running = false;
              this.stopTime = System.currentTimeMillis();
              try {
                  feedClient.resetTimeout();
              } catch (Exception ye) {
                  Logger.log(2,"reporting error");
                  Logger.log(2,"e = " + ye);
              }
          }
      }

      // The resume index is saved on both pause and end.
      saveResumeIndex(this.feedIndex);


      /* forced, removed or destroyed */
      if (end) {
         try {
            this.running = false;
            // delete all the ticker images
            this.tickerView.release();
            this.tickerView.setVisible(false);
            this.refresh2();
            this.tickerView.getOption(0).findElement("globeGroup").setVisible(false);
            this.tickerView.getOption(0).findElement("globe").setVisible(false);
            this.tickerView.getOption(0).findElement("globe_Glow").setVisible(false);
            this.tickerView.getOption(0).findElement("scrollBar_BG").setVisible(false);
            this.tickerView.getOption(2).findElement("barGroup").setVisible(false);
            this.tickerView.getOption(2).findElement("bar_Mask").setVisible(false);
            this.tickerView.getOption(2).findElement("scrollBar_BG").setVisible(false);
            this.tickerView.getOption(3).findElement("feedGroup").setVisible(false);
            this.tickerView.getOption(3).findElement("mask").setVisible(false);
            // In scroll mode the fade text elements are hidden. In fade mode the scroll text
            // element is hidden.
            if (!this.isFade()) {
               this.tickerView.getOption(3).findElement("textFade").setVisible(false);
               this.tickerView.getOption(2).findElement("textFader").setVisible(false);
            } else {
               this.tickerView.getOption(3).findElement("textScroll").setVisible(false);
            }

         } catch (Exception ggg) {
            Logger.log(2,"error while forced stopping", 300L);
            Logger.log(2,"e = "+ggg);
         }


      } else {
         try {
            this.running = false;
            // pause the animation
            this.tickerHandler.suspend();
         } catch (Exception ggg) {
            Logger.log(2,"stopping ticker: error");
            Logger.log(2,"e = "+ggg);
         }
      }
   }

   /**
    * Hides the same element names as stop(true). A rename must be made in both places.
    */
   private void resetLayout(){

      this.tickerView.release();
      this.tickerView.getOption(0).findElement("globeGroup").setVisible(false);
      this.tickerView.getOption(0).findElement("globe").setVisible(false);
      this.tickerView.getOption(0).findElement("globe_Glow").setVisible(false);
      this.tickerView.getOption(0).findElement("scrollBar_BG").setVisible(false);
      this.tickerView.getOption(2).findElement("barGroup").setVisible(false);
      this.tickerView.getOption(2).findElement("bar_Mask").setVisible(false);
      this.tickerView.getOption(2).findElement("scrollBar_BG").setVisible(false);
      this.tickerView.getOption(3).findElement("feedGroup").setVisible(false);
      this.tickerView.getOption(3).findElement("mask").setVisible(false);
      if (!this.isFade()) {
         this.tickerView.getOption(3).findElement("textFade").setVisible(false);
         this.tickerView.getOption(2).findElement("textFader").setVisible(false);
      } else {
         this.tickerView.getOption(3).findElement("textScroll").setVisible(false);
      }

   }

   public long getElapsedSeconds() {
      // Whole seconds, truncated. Example: 2500 ms gives 2.
      return (this.stopTime - this.startTime) / 1000;
   }

   public int getFeedIndex() {
      return feedIndex;
   }

   public void setFeedIndex(int feedIndex) {
      this.feedIndex = feedIndex;
   }

   public UniversalMenuXlet getPlayer() {
      return player;
   }

   public boolean isRunning() {
      return running;
   }

   public boolean isEnabled()
   {
      return ready;
   }

   public void setEnabled(String value)
   {
      // Only "false" and "False" disable. "FALSE" or any other text enables. A null value throws.
      ready = !(value.equals("false") || value.equals("False"));
   }

   public FeedChannel getFeedList() {
      return feedList;
   }


   public void refresh(){

   }

   public void refresh2(){

   }

   public void onKeyTyped(KeyEvent keyEvent) {

   }

   public void onKeyPressed(KeyEvent keyEvent) {
      // && binds tighter than ||, so the hidden check applies only to state 2. State 3 acts on any
      // entry. Only blue entries react to the action key.
      if((tickerHandler.state == 3
              || tickerHandler.state == 2 && !getFeedList().getEntry(this.feedIndex).isHidden())
              && KeyCodes.isActionKey(keyEvent.getKeyCode())
              && getFeedList().getEntry(this.feedIndex).getColor().equalsIgnoreCase("blue")){

         String target = getFeedList().getEntry(this.feedIndex).getTarget();
         String command = getFeedList().getEntry(this.feedIndex).getCommand();
         Logger.log(2, "Executing command: feed element " + this.getFeedIndex());
         boolean executed =player.executeScript("Ticker Selection", command,target);
         if (executed) {
            // Wraps to the start. Example: with 4 entries, index 3 becomes 0. The key is consumed
            // even when the action is not executed.
            this.setFeedIndex((this.getFeedIndex() + 1) % getFeedList().getEntries().size());
            saveResumeIndex(this.getFeedIndex());
            this.stop(true);
         }
         keyEvent.consume();
      }
   }

   public void onKeyReleased(KeyEvent keyEvent) {
   }

}
