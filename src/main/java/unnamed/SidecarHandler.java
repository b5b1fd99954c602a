/*
 * Connects a sidecar plugin to the menu player. The constructor wraps this object and the player
 * in a PluginMessageQueueAdapter. Outgoing calls such as registration, closing, command handlers,
 * commands and responses cast that queue to DeluxeSidecarPlugin. Incoming commands, responses and
 * key events are forwarded to the player. Transfer progress goes to the player's statusLabel when
 * one exists. File transfer itself is reported as unavailable and not permitted.
 */
package unnamed;

import com.lormevio.bluray.sidecar.FileTransferHandler;
import com.lormevio.bluray.sidecar.InteractiveTitleConfig;
import com.lormevio.bluray.sidecar.SidecarCommand;
import com.lormevio.bluray.sidecar.SidecarResponse;
import com.lormevio.bluray.sidecar.client.DeluxeSidecarPlugin;
import com.lormevio.bluray.sidecar.client.SidecarClient;
import com.lormevio.bluray.sidecar.client.SidecarPluginMessageQueue;

import framework.PlayerFactoryListener;

import java.awt.event.KeyEvent;

import javax.tv.xlet.XletContext;

import org.bluray.system.RegisterAccess;

public class SidecarHandler implements FileTransferHandler, SidecarClient {
    private UniversalMenuXlet player;
    private SidecarPluginMessageQueue sidecarQueue;

    public SidecarHandler(XletContext xc, UniversalMenuXlet player) {
        this.player = player;

        // this and player are each passed twice, so both fill two roles in the adapter.
        sidecarQueue = new PluginMessageQueueAdapter(this, xc, this, player, player);
    }

    /**
     * These casts require the adapter to also be a DeluxeSidecarPlugin; otherwise they throw
     * ClassCastException.
     */
    public void registerWithPlugin() {
        ((DeluxeSidecarPlugin) sidecarQueue).registerClient();
    }

    public void closePlugin() {
        ((DeluxeSidecarPlugin) sidecarQueue).close();
    }

    public PlayerFactoryListener getPlayerListener() {
        return sidecarQueue;
    }

    public InteractiveTitleConfig[] getInteractiveTitleConfigs() {
        return new InteractiveTitleConfig[0];
    }

    public long[] getChapterMarks(int titleId) {
        // Returns null for a title id with no scene.
        PlaybackScene record = ((BasePlayerScreen) player).getPlayer().getRecord(titleId);
        return record != null ? record.getTitle().getChapterMarks() : null;
    }

    public String getCapabilities() {
        return "sidecar";
    }

    public String getMenuLanguage() {
        // Reports the player's current title name.
        return player.getCurrentTitleName();
    }

    public String getPlaylistType(int titleId) {
        PlaybackScene record = ((BasePlayerScreen) player).getPlayer().getRecord(titleId);
        // Only scenes whose title flags are 1 are reported as "feature"; unknown ids and other
        // scenes give an empty string.
        if (record != null && record.getTitleFlags() == 1) return "feature";
        return "";
    }

    public void execute(String command) {

    }

    public void onStopDisc(int titleId) {
        ((BasePlayerScreen) player).setMode(titleId);
    }

    public void onTopMenuPressed() {
        // Acts only while PSR 4 is 1; the controller's reset then shows the window playlist or
        // switches to mode 0.
        if (RegisterAccess.getInstance().getPSR(4) == 1) {
            ((BasePlayerScreen) player).getPlayer().reset();
        }
    }

    public void onUserOpBlocked(int uop) {

    }

    public void registerCommandHandler(String command) {
        ((DeluxeSidecarPlugin) sidecarQueue).registerCommandHandler(command);
    }

    public void unregisterCommandHandler(String command) {
        ((DeluxeSidecarPlugin) sidecarQueue).unregisterCommandHandler(command);
    }

    public void commandReceived(SidecarCommand command) {
        // Commands and responses are passed to the player unchanged.
        player.commandReceived(command);
    }

    public void sendCommand(SidecarCommand command) {
        ((DeluxeSidecarPlugin) sidecarQueue).sendCommand(command);
    }

    public void responseReceived(SidecarCommand command, SidecarResponse response) {
        player.responseReceived(command, response);
    }

    public void sendResponse(SidecarCommand command, SidecarResponse response) {
        ((DeluxeSidecarPlugin) sidecarQueue).sendResponse(command, response);
    }

    public void connectionAdded(String id) {

    }

    public void connectionRemoved(String id) {

    }

    public void keyPressed(KeyEvent e) {
        // Key presses go to UniversalMenuXlet, while releases and typed keys go through the
        // BasePlayerScreen cast.
        player.keyPressed(e);
    }

    public void keyReleased(KeyEvent e) {
        ((BasePlayerScreen) player).keyReleased(e);
    }

    public void keyTyped(KeyEvent e) {
        ((BasePlayerScreen) player).keyTyped(e);
    }

    public void snapToFileTransferMenu() {

    }

    /**
     * Transfers are reported as unavailable in every title and refused for every file name and
     * size.
     */
    public boolean isFileTransferAvailableInCurrentTitle() {
        return false;
    }

    public boolean isFileTransferPermitted(String fileName, long fileSize) {
        return false;
    }

    public void onTransferStarted(long size) {
        // When statusLabel is null, transfer callbacks are dropped and not replayed later.
        if (player.statusLabel != null) {
            player.statusLabel.onTransferStarted(size);
        }
    }

    public void onTransferProgress(int percentage) {
        // The percentage is passed on unchanged.
        if (player.statusLabel != null) {
            player.statusLabel.onTransferProgress(percentage);
        }
    }

    public void onTransferComplete(long size, long timeMillis) {
        if (player.statusLabel != null) {
            player.statusLabel.onTransferComplete(size, timeMillis);
        }
    }

    public void onTransferCancelled() {
        if (player.statusLabel != null) {
            player.statusLabel.onTransferCancelled();
        }
    }

    public void onTransferError(Throwable throwable) {
        if (player.statusLabel != null) {
            player.statusLabel.onTransferError(throwable);
        }
    }
}
