/*
 * Audio track info that also carries a Blu-ray coding type; the shorter constructor passes group 0
 * to the full one.
 */
package unnamed;

import org.bluray.ti.CodingType;

public class CodedStream extends TrackInfo {
    /**
     * Final and set only in the constructor, so the coding type stays fixed for the life of the
     * object.
     */
    private final CodingType codingType;

    public CodedStream(int anId, Language aLanguage, AudioStreamType aType, CodingType aCodingType) {
        this(anId, aLanguage, aType, 0, aCodingType);
    }

    public CodedStream(int anId, Language aLanguage, AudioStreamType aType, int aGroup, CodingType aCodingType) {
        super(anId, aLanguage, aType, aGroup);
        this.codingType = aCodingType;
    }

    public CodingType getCodingType() {
        return this.codingType;
    }
}
