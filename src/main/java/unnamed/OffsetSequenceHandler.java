package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Receives the calls of the GraphicsOffsetSequenceChangeListener proxy that
 * Stereo3DSupport.setSequenceId adds: the player's notice that the offset sequence changed sets
 * the flag setSequenceId waits for and wakes it.
 */
class OffsetSequenceHandler implements InvocationHandler {

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The Object methods a player may call on the listener (in a listener list) are answered
        // for the proxy itself.
        if (method.getDeclaringClass() == Object.class) {
            String name = method.getName();
            if (name.equals("equals")) {
                return Boolean.valueOf(proxy == args[0]);
            } else if (name.equals("hashCode")) {
                return new Integer(System.identityHashCode(proxy));
            } else {
                return "OffsetSequenceHandler proxy";
            }
        }
        Logger.log(1, "Offset sequence changed", method.getName());
        Object lock = Stereo3DSupport.getSyncLock();
        synchronized (lock) {
            Stereo3DSupport.setListenerNotified(true);
            lock.notifyAll();
        }
        return null;
    }
}
