package unnamed;

/**
 * The log under the name the title-bound xlet and the BD-Live parts use; it writes through
 * {@link Logger}.
 */
public class DebugLog extends Logger
{
}
