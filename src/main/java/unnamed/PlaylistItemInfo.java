/*
 * Holds a clip with a primary stream and index, plus an optional alternate pair that is used only
 * while the menu screen reports being in the feature.
 */
package unnamed;

public class PlaylistItemInfo {
    private UniversalMenuXlet player;
    public Action clip;
    public MenuNode primaryStream;
    public int primaryIndex;
    public MenuNode alternateStream;
    public int alternateIndex;

    public PlaylistItemInfo(UniversalMenuXlet aPlayer, Action aClip, MenuNode aStream, int aIndex) {
        this.player = aPlayer;
        this.clip = aClip;
        this.primaryStream = aStream;
        this.primaryIndex = aIndex;
    }

    public void setAlternate(MenuNode aStream, int aIndex) {
        this.alternateStream = aStream;
        this.alternateIndex = aIndex;
    }

    public Action getClip() {
        return this.clip;
    }

    public MenuNode getStream() {
        // The alternate stream is chosen only when in the feature and setAlternate gave a non-null
        // stream. getIndex uses the same test, so both pick from one pair while isInFeature is
        // unchanged.
        return (!this.player.getMenuScreen().isInFeature() || this.alternateStream == null) ? this.primaryStream : this.alternateStream;
    }

    public int getIndex() {
        return (!this.player.getMenuScreen().isInFeature() || this.alternateStream == null) ? this.primaryIndex : this.alternateIndex;
    }
}
