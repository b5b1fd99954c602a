package unnamed;

/**
 * {@link TraceLog} under the name the HTTP, cookie, property and XML code uses; it shares
 * TraceLog's level and sink.
 */
public class DebugLog2 extends TraceLog
{
}
