package unnamed;

/**
 * Base of the nodes that register with DiscSettings as register listeners (LinkedNode and the
 * classes under it).
 */
public abstract class SettingListener
{
}
