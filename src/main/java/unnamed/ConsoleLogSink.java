package unnamed;

public class ConsoleLogSink implements StatusListener {
    @Override
    public void print(String aLine) {
        System.out.println(aLine);
    }

    @Override
    public void flush() {
        System.out.flush();
    }
}
