package playernet.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLPermission;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP/1.0 exchange over a SocketChannel: the request (with the body written to
 * getOutputStream) goes out when the response is first asked for; the response's status line
 * and headers are read then, and the body is read from getInputStream until its length or the
 * end of the connection. Through a proxy the request line carries the absolute URI.
 */
class ChannelHttpConnection extends HttpURLConnection {

    private final Proxy givenProxy;
    private InetSocketAddress proxyAddress;
    /** Closed by disconnect() from any thread, also while a read blocks. */
    private volatile SocketChannel channel;
    private ByteArrayOutputStream body;
    private InputStream responseBody;
    private IOException failure;
    private boolean exchanged;
    private final List headerKeys = new ArrayList();
    private final List headerValues = new ArrayList();
    private String statusLine;
    private Map requestProps;

    ChannelHttpConnection(URL url, Proxy proxy) {
        super(url);
        this.givenProxy = proxy;
    }

    private int port() {
        return url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
    }

    public synchronized void connect() throws IOException {
        if (connected) {
            return;
        }
        SecurityManager sm = System.getSecurityManager();
        if (sm != null) {
            // What the JDK's handler asks of the caller: the URL permission, else a socket
            // permission for the host the URL names.
            try {
                String spec = url.getProtocol() + "://" + url.getAuthority() + url.getPath();
                sm.checkPermission(new URLPermission(spec, getRequestMethod() + ":"));
            } catch (SecurityException e) {
                sm.checkConnect(url.getHost(), port());
            }
        }
        // Request properties can be read only before the connection counts as connected.
        requestProps = getRequestProperties();
        proxyAddress = chooseProxy();
        final InetSocketAddress target = proxyAddress != null ? proxyAddress : new InetSocketAddress(url.getHost(), port());
        final SocketChannel c = SocketChannel.open();
        channel = c;
        try {
            AccessController.doPrivileged(new PrivilegedExceptionAction() {
                public Object run() throws IOException {
                    try {
                        // Unlike the JDK's connection, this one does not apply getConnectTimeout
                        // here, and reads do not apply getReadTimeout, so a connect or read can
                        // block with no limit.
                        c.connect(target);
                    } catch (UnresolvedAddressException e) {
                        throw new UnknownHostException(target.getHostName());
                    }
                    return null;
                }
            });
        } catch (PrivilegedActionException e) {
            c.close();
            throw (IOException) e.getException();
        }
        connected = true;
    }

    /**
     * The proxy given to openConnection, else http.proxyHost / http.proxyPort unless the host is
     * local or listed in http.nonProxyHosts; null for a direct connection.
     */
    private InetSocketAddress chooseProxy() {
        if (givenProxy != null) {
            if (givenProxy.type() == Proxy.Type.HTTP) {
                return (InetSocketAddress) givenProxy.address();
            }
            // A SOCKS proxy passed to openConnection is ignored and the connection goes direct,
            // unlike the JDK's handler, which connects through it.
            return null;
        }
        String[] settings = (String[]) AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
                return new String[] { System.getProperty("http.proxyHost"), System.getProperty("http.proxyPort"),
                        System.getProperty("http.nonProxyHosts", "localhost|127.*|[::1]") };
            }
        });
        if (settings[0] == null || settings[0].length() == 0 || matchesAny(url.getHost(), settings[2])) {
            return null;
        }
        int proxyPort = 80;
        try {
            proxyPort = Integer.parseInt(settings[1]);
        } catch (NumberFormatException e) {
            // no or a bad port: the default
        }
        return new InetSocketAddress(settings[0], proxyPort);
    }

    private static boolean matchesAny(String host, String patterns) {
        String[] list = patterns.split("\\|");
        for (int i = 0; i < list.length; i++) {
            String p = list[i].trim().toLowerCase();
            String h = host.toLowerCase();
            if (p.length() == 0) {
                continue;
            }
            if (p.startsWith("*") ? h.endsWith(p.substring(1)) : p.endsWith("*") ? h.startsWith(p.substring(0, p.length() - 1)) : h.equals(p)) {
                return true;
            }
        }
        return false;
    }

    public boolean usingProxy() {
        return proxyAddress != null;
    }

    public synchronized OutputStream getOutputStream() throws IOException {
        if (!doOutput) {
            throw new ProtocolException("cannot write to a URLConnection if doOutput=false - call setDoOutput(true)");
        }
        if (exchanged) {
            throw new ProtocolException("Cannot write output after reading input.");
        }
        if (method.equals("GET")) {
            method = "POST";
        }
        connect();
        if (body == null) {
            // Unlike the JDK's connection, the body is always buffered in memory and sent when the
            // exchange starts, because setFixedLengthStreamingMode and setChunkedStreamingMode
            // have no effect here.
            body = new ByteArrayOutputStream();
        }
        return body;
    }

    /** Sends the request and reads the status line and headers, once. */
    private synchronized void exchange() throws IOException {
        if (exchanged) {
            if (failure != null) {
                throw failure;
            }
            return;
        }
        exchanged = true;
        try {
            // Unlike the JDK's connection, which by default follows a redirect within the same
            // protocol, this one returns a redirect response as it is and does not consult
            // instanceFollowRedirects.
            connect();
            send(requestProps);
            readHead();
        } catch (IOException e) {
            failure = e;
            closeChannel();
            throw e;
        }
    }

    private void send(Map props) throws IOException {
        StringBuffer head = new StringBuffer();
        String target = usingProxy() ? absoluteUri() : originForm();
        // The request is sent as HTTP/1.0 with only the headers the caller set, unlike the JDK's
        // connection, which sends HTTP/1.1 and adds User-Agent and Accept headers by default.
        head.append(method).append(' ').append(target).append(" HTTP/1.0\r\n");
        head.append("Host: ").append(url.getHost());
        if (url.getPort() != -1 && url.getPort() != 80) {
            head.append(':').append(url.getPort());
        }
        head.append("\r\n");
        boolean hasType = false;
        for (Iterator it = props.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            String name = (String) e.getKey();
            if (name == null || name.equalsIgnoreCase("Host") || name.equalsIgnoreCase("Content-Length") || name.equalsIgnoreCase("Connection")) {
                continue;
            }
            hasType |= name.equalsIgnoreCase("Content-Type");
            List values = (List) e.getValue();
            for (int i = 0; i < values.size(); i++) {
                head.append(name).append(": ").append(values.get(i)).append("\r\n");
            }
        }
        byte[] content = body == null ? null : body.toByteArray();
        if (content != null) {
            if (!hasType) {
                head.append("Content-Type: application/x-www-form-urlencoded\r\n");
            }
            head.append("Content-Length: ").append(content.length).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        writeFully(head.toString().getBytes("ISO-8859-1"));
        if (content != null) {
            writeFully(content);
        }
    }

    private String absoluteUri() {
        String s = url.toExternalForm();
        int hash = s.indexOf('#');
        return hash >= 0 ? s.substring(0, hash) : s;
    }

    private String originForm() {
        String file = url.getFile();
        return file == null || file.length() == 0 ? "/" : file;
    }

    private void writeFully(byte[] bytes) throws IOException {
        ByteBuffer buf = ByteBuffer.wrap(bytes);
        while (buf.hasRemaining()) {
            channel.write(buf);
        }
    }

    private void readHead() throws IOException {
        final InputStream in = new BufferedInputStream(Channels.newInputStream(channel));
        statusLine = readLine(in);
        if (statusLine == null || !statusLine.startsWith("HTTP/")) {
            throw new IOException("Invalid HTTP response from " + (usingProxy() ? "proxy" : url.getHost()) + ": " + statusLine);
        }
        String[] parts = statusLine.split(" ", 3);
        try {
            responseCode = Integer.parseInt(parts[1]);
        } catch (RuntimeException e) {
            throw new IOException("Invalid HTTP status line: " + statusLine);
        }
        responseMessage = parts.length > 2 ? parts[2] : "";
        String line;
        while ((line = readLine(in)) != null && line.length() > 0) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headerKeys.add(line.substring(0, colon).trim());
                headerValues.add(line.substring(colon + 1).trim());
            }
        }
        long length = -1;
        String cl = findHeader("Content-Length");
        if (cl != null) {
            try {
                length = Long.parseLong(cl);
            } catch (NumberFormatException e) {
                length = -1;
            }
        }
        responseBody = new BodyStream(in, method.equals("HEAD") ? 0 : length);
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuffer line = new StringBuffer();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                int n = line.length();
                if (n > 0 && line.charAt(n - 1) == '\r') {
                    line.setLength(n - 1);
                }
                return line.toString();
            }
            line.append((char) c);
        }
        return line.length() > 0 ? line.toString() : null;
    }

    private String findHeader(String name) {
        for (int i = headerKeys.size() - 1; i >= 0; i--) {
            if (((String) headerKeys.get(i)).equalsIgnoreCase(name)) {
                return (String) headerValues.get(i);
            }
        }
        return null;
    }

    public InputStream getInputStream() throws IOException {
        if (!doInput) {
            throw new ProtocolException("Cannot read from URLConnection if doInput=false (call setDoInput(true))");
        }
        exchange();
        if (responseCode >= 400) {
            if (responseCode == 404 || responseCode == 410) {
                throw new FileNotFoundException(url.toString());
            }
            throw new IOException("Server returned HTTP response code: " + responseCode + " for URL: " + url);
        }
        return responseBody;
    }

    public InputStream getErrorStream() {
        return exchanged && failure == null && responseCode >= 400 ? responseBody : null;
    }

    public int getResponseCode() throws IOException {
        exchange();
        return responseCode;
    }

    public String getResponseMessage() throws IOException {
        exchange();
        return responseMessage;
    }

    public String getHeaderField(int n) {
        if (!quietExchange()) {
            return null;
        }
        if (n == 0) {
            return statusLine;
        }
        return n <= headerValues.size() ? (String) headerValues.get(n - 1) : null;
    }

    public String getHeaderFieldKey(int n) {
        if (!quietExchange() || n == 0) {
            return null;
        }
        return n <= headerKeys.size() ? (String) headerKeys.get(n - 1) : null;
    }

    public String getHeaderField(String name) {
        return quietExchange() && name != null ? findHeader(name) : null;
    }

    public Map getHeaderFields() {
        Map map = new LinkedHashMap();
        if (!quietExchange()) {
            return map;
        }
        map.put(null, Collections.singletonList(statusLine));
        for (int i = 0; i < headerKeys.size(); i++) {
            String key = (String) headerKeys.get(i);
            List values = (List) map.get(key);
            if (values == null) {
                values = new ArrayList();
                map.put(key, values);
            }
            values.add(headerValues.get(i));
        }
        return map;
    }

    private boolean quietExchange() {
        try {
            exchange();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void disconnect() {
        closeChannel();
    }

    private void closeChannel() {
        SocketChannel c = channel;
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    /** The response body: its Content-Length bytes, or up to the end of the connection. */
    private class BodyStream extends FilterInputStream {
        private long left;

        BodyStream(InputStream in, long length) {
            super(in);
            this.left = length;
        }

        public int read() throws IOException {
            if (left == 0) {
                return -1;
            }
            int c = super.read();
            if (c >= 0 && left > 0) {
                left--;
            }
            return c;
        }

        public int read(byte[] b, int off, int len) throws IOException {
            if (left == 0) {
                return -1;
            }
            if (left > 0 && len > left) {
                len = (int) left;
            }
            int n = super.read(b, off, len);
            if (n > 0 && left > 0) {
                left -= n;
            }
            return n;
        }

        public int available() throws IOException {
            int n = super.available();
            return left >= 0 && n > left ? (int) left : n;
        }

        public void close() throws IOException {
            closeChannel();
        }
    }
}
