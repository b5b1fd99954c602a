package unnamed;

/**
 * Selector whose eligibility depends on the current stream selection.
 */
public class RuleSelector extends AbstractCounterControl implements RuleListener {
    UniversalMenuXlet owner;
    int index;

    /**
     * constructor
     *
     * @param image           images
     * @param pointY          pointer image
     * @param pointerImageHi  highlighted pointer image
     * @param pointerImageLow low pointer image
     * @param owner           associated UniversalMenuXlet
     * @param index           index to match, or -1
     * @param childLock       passed to the superclass
     */
    public RuleSelector(UnderlineGlyph[] image, UnderlineGlyph pointY, UnderlineGlyph pointerImageHi,
                        UnderlineGlyph pointerImageLow, UniversalMenuXlet owner, int index, boolean childLock) {
        super(image, pointY, pointerImageHi, pointerImageLow, childLock);
        this.owner = owner;
        this.index = index;
        // owner must be non-null here; the call would throw otherwise.
        owner.getMenuScreen().addRuleListener(this);
    }

    public boolean isActive() {
        // Eligible when unassigned under the listed stream conditions, when the index matches the
        // next codec, or when the screen's subtitle stream equals index.
        return owner != null &&
                (isUnassigned() || matchesIndex() || owner.getMenuScreen().getCount() == index);
    }

    private boolean isUnassigned() {
        // Only applies when index is -1.
        return index == -1 && (StreamSelectionUtils.getCurrentMode(owner.getMenuScreen().getCurrentFeature())
                == CaptionMode.NARRATIVE || StreamSelectionUtils.getCurrentClassType(
                owner.getMenuScreen().getCurrentFeature()) == AudioStreamType.PIP || isDiscTrailerCase());
    }

    private boolean isDiscTrailerCase() {
        // This path casts owner, so owner must be a BasePlayerScreen. It reads the player's
        // playlist, while the other checks read the menu screen's playlist.
        return StreamSelectionUtils.getCurrentClassType(
                ((BasePlayerScreen) owner).getPlayer().getView()) == AudioStreamType.COMMENTARY &&
                StreamSelectionUtils.findVideoIndexByMode(
                        owner.getMenuScreen().getCurrentFeature().getTitle().getSubtitleStreams(),
                        StreamSelectionUtils.getNextCodec(owner.getMenuScreen().getCurrentFeature()),
                        CaptionMode.FULL, AudioStreamType.NORMAL) == -1;
    }

    private boolean matchesIndex() {
        // Also requires the menu screen to be active.
        return index != -1 && StreamSelectionUtils.getCurrentClassType(
                owner.getMenuScreen().getCurrentFeature()) == AudioStreamType.COMMENTARY &&
                (StreamSelectionUtils.getNextCodec(owner.getMenuScreen().getCurrentFeature()) ==
                        StreamSelectionUtils.getCodecAt(owner.getMenuScreen().getCurrentFeature(), index))
                && owner.getMenuScreen().isActive();

    }
}
