/*
 * TrackInfo that also carries a CaptionMode; the four-argument constructor passes a count of 0.
 */
package unnamed;

public class ClipReference extends TrackInfo {

    private final CaptionMode clipRef;

    public ClipReference(int id, Language lang, AudioStreamType type, CaptionMode cmode) {
        this(id, lang, type, cmode, 0);
    }


    public ClipReference(int id, Language lang, AudioStreamType type, CaptionMode cmode, int count) {
        super(id, lang, type, count);
        this.clipRef = cmode;
    }

    public CaptionMode getClipRef() {
        return this.clipRef;
    }

}
