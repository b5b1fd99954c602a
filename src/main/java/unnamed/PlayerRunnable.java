/*
 * Refreshes the host's menu screen on whichever thread runs it.
 */
package unnamed;

/**
 * Refreshes the host's menu screen.
 */
class PlayerRunnable implements Runnable {
  private final UniversalMenuXlet _host;

  PlayerRunnable(UniversalMenuXlet host) {
    _host = host;
  }

  public void run() {
    _host.getMenuScreen().refresh();
  }
}
