package com.lormevio.bluray.sidecar.client;

import com.lormevio.bluray.sidecar.CommandHandler;
import com.lormevio.bluray.sidecar.InteractiveTitleConfig;

import java.awt.event.KeyListener;

/**
 * The application a sidecar plugin serves. The plugin calls it on the application's message
 * thread for what the devices ask and send: keys, the top menu and stop keys, commands and
 * responses, and the disc facts it reports to them.
 */
public interface SidecarClient extends CommandHandler, KeyListener
{
    /**
     * The titles with second-screen content, listed to each device that connects.
     */
    InteractiveTitleConfig[] getInteractiveTitleConfigs();

    /**
     * The chapter marks of a playlist, or null when the playlist is unknown.
     */
    long[] getChapterMarks(int playlistId);

    /**
     * What this application offers the devices, reported to each device that connects.
     */
    String getCapabilities();

    /**
     * The language of the menus, reported to each device that connects.
     */
    String getMenuLanguage();

    /**
     * The kind of a playlist, such as "feature"; empty when it has none.
     */
    String getPlaylistType(int playlistId);

    /**
     * A text command a device asks the application to run.
     */
    void execute(String command);

    /**
     * A device asked to stop the disc.
     */
    void onStopDisc(int titleId);

    /**
     * A device pressed the top menu key.
     */
    void onTopMenuPressed();

    /**
     * A device reports that the player refused a user operation.
     */
    void onUserOpBlocked(int uop);

    /**
     * A device connected; id names the connection.
     */
    void connectionAdded(String id);

    /**
     * The device of that connection went away.
     */
    void connectionRemoved(String id);
}
