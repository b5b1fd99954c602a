/*
 * Contract for a cache that hands out images by path to registered loaders.
 */
package unnamed;

/**
 * Loads and caches images.
 */
public interface ImageSource {
	
	ImageFrame requestImage ( String path, Ticker2 loader );
	
	void releaseImage ( String path, Ticker2 loader );

	void clearCache ( );
	
	void init();

}
