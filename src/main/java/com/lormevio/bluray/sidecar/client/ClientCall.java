package com.lormevio.bluray.sidecar.client;

import com.lormevio.bluray.msg.Message;

/**
 * Carries an event of the device link (a device connected or went away, a line it sent, a
 * playlist started) to the application's message thread, where the plugin calls its client.
 */
class ClientCall implements Message
{
    static final int CONNECTED = 0;
    static final int DISCONNECTED = 1;
    static final int REQUEST = 2;
    static final int PLAYLIST_STARTED = 3;

    private final SidecarPluginMessageQueue plugin;
    private final int kind;
    private final String[] fields;

    /**
     * @param fields the connection id for CONNECTED and DISCONNECTED, the line's fields for
     *        REQUEST, null for PLAYLIST_STARTED
     */
    ClientCall(SidecarPluginMessageQueue plugin, int kind, String[] fields)
    {
        this.plugin = plugin;
        this.kind = kind;
        this.fields = fields;
    }

    public void dispatch()
    {
        switch (kind)
        {
            case CONNECTED:
                plugin.connected(fields[0]);
                break;
            case DISCONNECTED:
                plugin.disconnected(fields[0]);
                break;
            case REQUEST:
                plugin.handleRequest(fields);
                break;
            default:
                plugin.playlistStarted();
                break;
        }
    }

    public String toString()
    {
        return "ClientCall[" + kind + (fields != null && fields.length > 0 ? "," + fields[0] : "") + "]";
    }
}
