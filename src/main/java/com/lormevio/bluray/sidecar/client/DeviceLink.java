package com.lormevio.bluray.sidecar.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Vector;

/**
 * The connection of a sidecar plugin to its device: a TCP connection the disc opens to the
 * device's address and opens again after a loss, until closed. It carries lines of UTF-8 text,
 * each a list of fields separated by tabs; backslash, tab, carriage return and line feed inside a
 * field are written as \\, \t, \r and \n. Each line read is handed to the plugin.
 *
 * It uses a SocketChannel: BD-J players let an xlet open a connection but not accept one, and
 * the channel writes while its thread waits for the next line.
 */
class DeviceLink implements Runnable
{
    /** Wait between two attempts to reach the device. */
    private static final long RETRY_MS = 2000L;

    private final SidecarPluginMessageQueue plugin;
    private final String host;
    private final int port;

    private Thread thread;
    private SocketChannel channel;
    private boolean open = true;
    private final Object writeLock = new Object();

    DeviceLink(SidecarPluginMessageQueue plugin, String host, int port)
    {
        this.plugin = plugin;
        this.host = host;
        this.port = port;
    }

    void start()
    {
        thread = new Thread(this, "Sidecar device link");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Ends the connection and the attempts to make one.
     */
    void close()
    {
        synchronized (this)
        {
            open = false;
            notifyAll();
        }
        closeChannel();
        if (thread != null)
        {
            thread.interrupt();
        }
    }

    public void run()
    {
        boolean reported = false;
        while (isOpen())
        {
            SocketChannel opened;
            try
            {
                InetSocketAddress address = new InetSocketAddress(host, port);
                if (address.isUnresolved())
                {
                    throw new IOException("cannot resolve " + host);
                }
                opened = SocketChannel.open(address);
            }
            catch (IOException e)
            {
                // Reported once, not on every attempt while no device is there.
                if (!reported)
                {
                    System.out.println("Sidecar: no device at " + host + ":" + port + " (" + e + "), retrying");
                    reported = true;
                }
                waitRetry();
                continue;
            }
            reported = false;
            String id = host + ":" + port;
            synchronized (writeLock)
            {
                channel = opened;
            }
            if (!isOpen())
            {
                closeChannel();
                return;
            }
            System.out.println("Sidecar: connected to device " + id);
            plugin.onConnected(id);
            try
            {
                readLines(opened);
            }
            catch (IOException e)
            {
                if (isOpen())
                {
                    System.out.println("Sidecar: device link lost: " + e);
                }
            }
            closeChannel();
            System.out.println("Sidecar: device " + id + " disconnected");
            plugin.onDisconnected(id);
            waitRetry();
        }
    }

    /**
     * Writes one line made of the fields.
     *
     * @return false when no device is connected or the write failed
     */
    boolean send(String[] fields)
    {
        synchronized (writeLock)
        {
            if (channel == null)
            {
                return false;
            }
            try
            {
                ByteBuffer buffer = ByteBuffer.wrap(join(fields).getBytes("UTF-8"));
                while (buffer.hasRemaining())
                {
                    channel.write(buffer);
                }
                return true;
            }
            catch (IOException e)
            {
                System.out.println("Sidecar: write to device failed: " + e);
                closeChannel();
                return false;
            }
        }
    }

    private void readLines(SocketChannel source) throws IOException
    {
        ByteBuffer buffer = ByteBuffer.allocate(4096);
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        while (isOpen())
        {
            buffer.clear();
            if (source.read(buffer) < 0)
            {
                return;
            }
            buffer.flip();
            while (buffer.hasRemaining())
            {
                byte b = buffer.get();
                if (b == '\n')
                {
                    String text = new String(line.toByteArray(), "UTF-8");
                    line.reset();
                    if (text.endsWith("\r"))
                    {
                        text = text.substring(0, text.length() - 1);
                    }
                    if (text.length() > 0)
                    {
                        plugin.onRequest(split(text));
                    }
                }
                else
                {
                    line.write(b);
                }
            }
        }
    }

    private void closeChannel()
    {
        synchronized (writeLock)
        {
            if (channel != null)
            {
                try
                {
                    channel.close();
                }
                catch (IOException e)
                {
                    // Already unusable; nothing more to do.
                }
                channel = null;
            }
        }
    }

    private synchronized boolean isOpen()
    {
        return open;
    }

    private synchronized void waitRetry()
    {
        try
        {
            if (open)
            {
                wait(RETRY_MS);
            }
        }
        catch (InterruptedException e)
        {
            open = false;
        }
    }

    /**
     * Joins the fields into one line, ending with a line feed.
     */
    static String join(String[] fields)
    {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < fields.length; i++)
        {
            if (i > 0)
            {
                out.append('\t');
            }
            String field = fields[i] != null ? fields[i] : "";
            for (int j = 0; j < field.length(); j++)
            {
                char c = field.charAt(j);
                if (c == '\\')
                {
                    out.append("\\\\");
                }
                else if (c == '\t')
                {
                    out.append("\\t");
                }
                else if (c == '\r')
                {
                    out.append("\\r");
                }
                else if (c == '\n')
                {
                    out.append("\\n");
                }
                else
                {
                    out.append(c);
                }
            }
        }
        out.append('\n');
        return out.toString();
    }

    /**
     * Splits a line (without its line feed) into its fields.
     */
    static String[] split(String line)
    {
        Vector fields = new Vector();
        StringBuffer field = new StringBuffer();
        for (int i = 0; i < line.length(); i++)
        {
            char c = line.charAt(i);
            if (c == '\t')
            {
                fields.addElement(field.toString());
                field.setLength(0);
            }
            else if (c == '\\' && i + 1 < line.length())
            {
                char next = line.charAt(++i);
                if (next == 't')
                {
                    field.append('\t');
                }
                else if (next == 'r')
                {
                    field.append('\r');
                }
                else if (next == 'n')
                {
                    field.append('\n');
                }
                else
                {
                    field.append(next);
                }
            }
            else
            {
                field.append(c);
            }
        }
        fields.addElement(field.toString());
        String[] result = new String[fields.size()];
        fields.copyInto(result);
        return result;
    }
}
