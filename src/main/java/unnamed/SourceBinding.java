/*
 * ContentFactory that can also take a PlaybackScene source and an index.
 */
package unnamed;

public interface SourceBinding extends ContentFactory {

    void attachSource(PlaybackScene source);

    void setIndex(int index);
}
