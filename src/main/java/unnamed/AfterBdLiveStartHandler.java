/*
 * Value listener whose set and cleared callbacks both do the same work. Each logs the title and
 * several player flags at debug level 4. It then marks the host controller busy and switches the
 * player, cast to ExtendedPlayer, to mode 4. The value passed in is only used in the log.
 */
package unnamed;

/**
 * This is the {@link ValueListener} that handles the state after BD-Live has started.
 */
public class AfterBdLiveStartHandler implements ValueListener {
    OpenSequenceController host;

    public AfterBdLiveStartHandler(OpenSequenceController osc) {
        host = osc;
    }

    public void onValueSet(int title) {
        onValueCleared(title);
    }

    public void onValueCleared(int title) {
        DebugLog.log(4, "AfterBDLiveStartState.doInitial - Title:", title);
        DebugLog.log(4, "AfterBDLiveStartState.doInitial - osc.getXlet().is3DOnly():", host.getPlayer().isLegacyMenuEnabled());
        DebugLog.log(4, "AfterBDLiveStartState.doInitial - !UtilsFor3D.isSetupFor3D():", !Stereo3DSupport.isSetup());
        DebugLog.log(4, "AfterBDLiveStartState.doInitial - osc.getXlet().isInternational():", host.getPlayer().isInternational());
        DebugLog.log(4, "AfterBDLiveStartState.doInitial - osc.getXlet().isGlobal():", host.getPlayer().isDiscCheckSkipped());
        host.setBusy(true);
        ((ExtendedPlayer) host.getPlayer()).setMode(4);
    }
}
