package unnamed;

/**
 * A StatusListener that writes each status line to the console and flushes it on a reset.
 */
public class ConsoleLogSink implements StatusListener {
    @Override
    public void onStatus(String aLine) {
        System.out.println(aLine);
    }

    @Override
    public void onReset() {
        System.out.flush();
    }
}
