package com.lormevio.bluray.sidecar.client;

import com.lormevio.bluray.msg.MessageQueue;
import com.lormevio.bluray.sidecar.FileTransferHandler;
import com.lormevio.bluray.sidecar.InteractiveTitleConfig;
import com.lormevio.bluray.sidecar.SidecarCommand;
import com.lormevio.bluray.sidecar.SidecarResponse;

import framework.PlayerFactoryListener;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.Vector;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.Player;
import javax.media.StartEvent;
import javax.tv.xlet.XletContext;

import org.bluray.system.RegisterAccess;

/**
 * A sidecar plugin that links the disc to one second-screen device over a local TCP connection
 * (see DeviceLink; the device listens at DEVICE_HOST:DEVICE_PORT) and brings what the device
 * sends to the client on the application's message queue, so the client is called on the
 * application's own thread.
 * <p>
 * Lines the device sends (fields separated by tabs):
 * <ul>
 * <li>KEY PRESSED|RELEASED keyCode, KEY TYPED character: a remote key, to keyPressed,
 * keyReleased or keyTyped;</li>
 * <li>TOP_MENU; STOP_DISC titleId; USER_OP_BLOCKED uop; EXECUTE text;</li>
 * <li>COMMAND seq name arguments...: to commandReceived when a handler is registered for the
 * name, else answered RESPONSE seq failed;</li>
 * <li>RESPONSE seq ok|failed data: the answer to the disc's command seq, to responseReceived;</li>
 * <li>CHAPTERS playlistId, PLAYLIST_TYPE playlistId: answered with the same first fields and the
 * chapter marks (comma separated) or the playlist type;</li>
 * <li>TRANSFER fileName size: a file the device wants to send, answered TRANSFER_REFUSED
 * fileName reason.</li>
 * </ul>
 * Lines the disc sends: HELLO application capabilities menuLanguage titles when a device
 * connects; PLAYLIST playlistId type marks whenever a player it watches starts; COMMAND and
 * RESPONSE as above; ERROR request message for a line it could not serve.
 */
public class SidecarPluginMessageQueue implements DeluxeSidecarPlugin, PlayerFactoryListener, ControllerListener
{
    /** The device is looked for on this machine. */
    public static final String DEVICE_HOST = "127.0.0.1";

    /** The port the device listens on. */
    public static final int DEVICE_PORT = 47710;

    private final XletContext context;
    private final SidecarClient client;
    private final MessageQueue queue;

    /** Names of the device commands the client handles. */
    private final Hashtable handlers = new Hashtable();
    /** Commands sent to the device and not yet answered, by sequence number. */
    private final Hashtable sentCommands = new Hashtable();
    /** Commands received from the device and not yet answered, to their sequence numbers. */
    private final IdentityHashMap receivedCommands = new IdentityHashMap();
    /** The players whose start is reported. */
    private final Vector players = new Vector();

    private int lastSequence;
    private DeviceLink link;
    private Container keySource;

    /**
     * @param context the application's context; names the application to the device
     * @param client called for what the device sends
     * @param queue the application's message queue the client is called from
     */
    public SidecarPluginMessageQueue(XletContext context, SidecarClient client, MessageQueue queue)
    {
        this.context = context;
        this.client = client;
        this.queue = queue;
    }

    public synchronized void registerClient()
    {
        if (link != null)
        {
            return;
        }
        link = new DeviceLink(this, DEVICE_HOST, DEVICE_PORT);
        link.start();
    }

    public void close()
    {
        DeviceLink closing;
        synchronized (this)
        {
            closing = link;
            link = null;
        }
        if (closing != null)
        {
            closing.close();
        }
        synchronized (players)
        {
            for (int i = 0; i < players.size(); i++)
            {
                ((Player) players.elementAt(i)).removeControllerListener(this);
            }
            players.removeAllElements();
        }
    }

    public void registerCommandHandler(String name)
    {
        handlers.put(name, name);
    }

    public void unregisterCommandHandler(String name)
    {
        handlers.remove(name);
    }

    /**
     * A command sent while no device is connected is dropped.
     */
    public void sendCommand(SidecarCommand command)
    {
        Integer sequence = nextSequence();
        String[] arguments = command.getArguments();
        String[] fields = new String[3 + arguments.length];
        fields[0] = "COMMAND";
        fields[1] = sequence.toString();
        fields[2] = command.getName();
        System.arraycopy(arguments, 0, fields, 3, arguments.length);
        sentCommands.put(sequence, command);
        if (!send(fields))
        {
            sentCommands.remove(sequence);
            System.out.println("Sidecar: no device for " + command);
        }
    }

    /**
     * Only a command that came from the device can be answered, and only once.
     */
    public void sendResponse(SidecarCommand command, SidecarResponse response)
    {
        Integer sequence;
        synchronized (receivedCommands)
        {
            sequence = (Integer) receivedCommands.remove(command);
        }
        if (sequence == null)
        {
            System.out.println("Sidecar: " + command + " did not come from the device; " + response + " not sent");
            return;
        }
        String data = response.getData();
        send(new String[] { "RESPONSE", sequence.toString(), response.isSuccess() ? "ok" : "failed",
                data != null ? data : "" });
    }

    /**
     * Watches the player so that its start is reported to the device.
     */
    public void onPlayerCreated(Player player)
    {
        players.addElement(player);
        player.addControllerListener(this);
    }

    public void onPlayerDestroyed(Player player)
    {
        player.removeControllerListener(this);
        players.removeElement(player);
    }

    public void controllerUpdate(ControllerEvent event)
    {
        if (event instanceof StartEvent)
        {
            queue.postMessage(new ClientCall(this, ClientCall.PLAYLIST_STARTED, null));
        }
    }

    //
    // Called by DeviceLink on its thread
    //

    void onConnected(String id)
    {
        queue.postMessage(new ClientCall(this, ClientCall.CONNECTED, new String[] { id }));
    }

    void onDisconnected(String id)
    {
        queue.postMessage(new ClientCall(this, ClientCall.DISCONNECTED, new String[] { id }));
    }

    void onRequest(String[] fields)
    {
        queue.postMessage(new ClientCall(this, ClientCall.REQUEST, fields));
    }

    //
    // Called by ClientCall on the application's thread
    //

    void connected(String id)
    {
        client.connectionAdded(id);
        InteractiveTitleConfig[] titles = client.getInteractiveTitleConfigs();
        StringBuffer list = new StringBuffer();
        for (int i = 0; titles != null && i < titles.length; i++)
        {
            if (i > 0)
            {
                list.append(',');
            }
            list.append(titles[i].getTitleNumber());
        }
        send(new String[] { "HELLO", getApplicationName(), client.getCapabilities(), client.getMenuLanguage(),
                list.toString() });
    }

    void disconnected(String id)
    {
        // Commands of the lost connection can no longer be answered.
        sentCommands.clear();
        synchronized (receivedCommands)
        {
            receivedCommands.clear();
        }
        client.connectionRemoved(id);
    }

    /**
     * Reports the playlist that just started (PSR 6) with its type and chapter marks.
     */
    void playlistStarted()
    {
        int playlist = RegisterAccess.getInstance().getPSR(6);
        try
        {
            send(new String[] { "PLAYLIST", String.valueOf(playlist), client.getPlaylistType(playlist),
                    formatMarks(client.getChapterMarks(playlist)) });
        }
        catch (RuntimeException e)
        {
            System.out.println("Sidecar: playlist " + playlist + " not reported: " + e);
        }
    }

    void handleRequest(String[] fields)
    {
        String request = fields[0];
        try
        {
            if (request.equals("KEY"))
            {
                key(fields);
            }
            else if (request.equals("TOP_MENU"))
            {
                client.onTopMenuPressed();
            }
            else if (request.equals("STOP_DISC"))
            {
                client.onStopDisc(Integer.parseInt(field(fields, 1)));
            }
            else if (request.equals("USER_OP_BLOCKED"))
            {
                client.onUserOpBlocked(Integer.parseInt(field(fields, 1)));
            }
            else if (request.equals("EXECUTE"))
            {
                client.execute(field(fields, 1));
            }
            else if (request.equals("COMMAND"))
            {
                command(fields);
            }
            else if (request.equals("RESPONSE"))
            {
                response(fields);
            }
            else if (request.equals("CHAPTERS"))
            {
                int playlist = Integer.parseInt(field(fields, 1));
                long[] marks = client.getChapterMarks(playlist);
                if (marks == null)
                {
                    error(request, "unknown playlist " + playlist);
                }
                else
                {
                    send(new String[] { "CHAPTERS", String.valueOf(playlist), formatMarks(marks) });
                }
            }
            else if (request.equals("PLAYLIST_TYPE"))
            {
                int playlist = Integer.parseInt(field(fields, 1));
                send(new String[] { "PLAYLIST_TYPE", String.valueOf(playlist), client.getPlaylistType(playlist) });
            }
            else if (request.equals("TRANSFER"))
            {
                transfer(field(fields, 1), Long.parseLong(field(fields, 2)));
            }
            else
            {
                error(request, "unknown request");
            }
        }
        catch (RuntimeException e)
        {
            // A malformed number or a failure in the client ends only this request.
            System.out.println("Sidecar: " + request + " failed: " + e);
            error(request, e.toString());
        }
    }

    private void key(String[] fields)
    {
        String action = field(fields, 1);
        long now = System.currentTimeMillis();
        if (action.equals("TYPED"))
        {
            String text = field(fields, 2);
            if (text.length() == 0)
            {
                throw new IllegalArgumentException("KEY TYPED needs a character");
            }
            client.keyTyped(new KeyEvent(getKeySource(), KeyEvent.KEY_TYPED, now, 0, KeyEvent.VK_UNDEFINED,
                    text.charAt(0)));
            return;
        }
        int code = Integer.parseInt(field(fields, 2));
        if (action.equals("PRESSED"))
        {
            client.keyPressed(new KeyEvent(getKeySource(), KeyEvent.KEY_PRESSED, now, 0, code,
                    KeyEvent.CHAR_UNDEFINED));
        }
        else if (action.equals("RELEASED"))
        {
            client.keyReleased(new KeyEvent(getKeySource(), KeyEvent.KEY_RELEASED, now, 0, code,
                    KeyEvent.CHAR_UNDEFINED));
        }
        else
        {
            error("KEY", "unknown key action " + action);
        }
    }

    private void command(String[] fields)
    {
        String sequence = field(fields, 1);
        String name = field(fields, 2);
        if (!handlers.containsKey(name))
        {
            send(new String[] { "RESPONSE", sequence, "failed", "no handler for " + name });
            return;
        }
        String[] arguments = new String[Math.max(0, fields.length - 3)];
        System.arraycopy(fields, 3, arguments, 0, arguments.length);
        SidecarCommand command = new SidecarCommand(name, arguments);
        synchronized (receivedCommands)
        {
            receivedCommands.put(command, Integer.valueOf(sequence));
        }
        client.commandReceived(command);
    }

    private void response(String[] fields)
    {
        Integer sequence = Integer.valueOf(field(fields, 1));
        SidecarCommand command = (SidecarCommand) sentCommands.remove(sequence);
        if (command == null)
        {
            error("RESPONSE", "no command " + sequence + " waits for an answer");
            return;
        }
        client.responseReceived(command, new SidecarResponse("ok".equals(field(fields, 2)), field(fields, 3)));
    }

    /**
     * This plugin has no channel that carries files, so every transfer is refused; the reason
     * says whether the client would have taken it.
     */
    private void transfer(String fileName, long size)
    {
        String reason;
        if (!(client instanceof FileTransferHandler))
        {
            reason = "no file transfers";
        }
        else if (!((FileTransferHandler) client).isFileTransferAvailableInCurrentTitle())
        {
            reason = "not available in this title";
        }
        else if (!((FileTransferHandler) client).isFileTransferPermitted(fileName, size))
        {
            reason = "not permitted";
        }
        else
        {
            reason = "no file channel";
        }
        System.out.println("Sidecar: transfer of " + fileName + " (" + size + " bytes) refused: " + reason);
        send(new String[] { "TRANSFER_REFUSED", fileName, reason });
    }

    private void error(String request, String message)
    {
        send(new String[] { "ERROR", request, message });
    }

    private boolean send(String[] fields)
    {
        DeviceLink current;
        synchronized (this)
        {
            current = link;
        }
        return current != null && current.send(fields);
    }

    private synchronized Integer nextSequence()
    {
        lastSequence++;
        return new Integer(lastSequence);
    }

    /**
     * "org/app" of the application, from its context, or "" when the context does not tell.
     */
    private String getApplicationName()
    {
        try
        {
            Object org = context.getXletProperty("dvb.org.id");
            Object app = context.getXletProperty("dvb.app.id");
            if (org != null && app != null)
            {
                return org + "/" + app;
            }
        }
        catch (RuntimeException e)
        {
            // Not told; the name stays empty.
        }
        return "";
    }

    /**
     * Key events from a device have no component of their own on screen; they all come from
     * this one.
     */
    private Container getKeySource()
    {
        if (keySource == null)
        {
            keySource = new Container();
        }
        return keySource;
    }

    private static String field(String[] fields, int index)
    {
        if (index >= fields.length)
        {
            throw new IllegalArgumentException(fields[0] + " needs " + index + " fields");
        }
        return fields[index];
    }

    private static String formatMarks(long[] marks)
    {
        StringBuffer out = new StringBuffer();
        for (int i = 0; marks != null && i < marks.length; i++)
        {
            if (i > 0)
            {
                out.append(',');
            }
            out.append(marks[i]);
        }
        return out.toString();
    }
}
