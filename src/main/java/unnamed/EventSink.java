package unnamed;

/**
 * What EventBuffer is: the collector a resource list is read into.
 */
public interface EventSink
{
}
