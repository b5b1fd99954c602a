/*
 * Timer task that, when fired, logs the tester's URL and calls ConnectionTester.finish with false
 * for its owner.
 */
package unnamed;

import java.util.TimerTask;

class ConnectTimeoutTask extends TimerTask {

   private final ConnectionTester owner;

   ConnectTimeoutTask(ConnectionTester owner) {
      this.owner = owner;
   }

   public void run() {
      TraceLog.log(new StringBuffer().append("Timed out connecting to ").append(ConnectionTester.getUrl(owner)).toString(), 400);
      ConnectionTester.finish(owner, false);
   }
}
