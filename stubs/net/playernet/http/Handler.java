package playernet.http;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Stands in for the player's network stack on this host: the handler of http URLs, named to the
 * JVM with -Djava.protocol.handler.pkgs=playernet and loaded from the boot class path.
 *
 * libbluray hooks java.net.Socket with a SocketImplFactory that builds
 * java.net.SocksSocketImpl through a no-argument constructor JDK 17 no longer has, so inside
 * the BD-J runtime every java.net.Socket (and the JDK's HttpURLConnection with it) fails.
 * This handler gives the xlets an HttpURLConnection that speaks HTTP/1.0 over a NIO
 * SocketChannel instead, through the HTTP proxy named by http.proxyHost / http.proxyPort
 * (or directly when none is set), so the disc's own HttpURLConnection code runs unchanged.
 */
public class Handler extends URLStreamHandler {

    protected URLConnection openConnection(URL url) throws IOException {
        return new ChannelHttpConnection(url, null);
    }

    protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        return new ChannelHttpConnection(url, proxy);
    }

    protected int getDefaultPort() {
        return 80;
    }
}
