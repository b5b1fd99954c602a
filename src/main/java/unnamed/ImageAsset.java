/*
 * Tracks one image by path, with placement offsets and size, fetching it from the shared
 * ImageElement.imageCache and telling its owning control group once the image has fully loaded.
 * requestImage and tick both request the image with this object as the loader and then check
 * readiness; both do nothing until a path is set and the cache exists.
 */
package unnamed;

import java.awt.Toolkit;

public class ImageAsset implements Ticker2 {

	private UiControlGroup owner;
	private String label;
	private String path;
	
	private int offsetX;
	private int offsetY;
	private int width;
	private int height;
	
	private ImageFrame image;

	public ImageAsset() {
		
	}
	
	public ImageAsset(UiControlGroup owner) {
		this.owner = owner;
	}
	
	public void requestImage() {
		if (path == null || ImageElement.imageCache == null)
			return;
		
		image = ImageElement.imageCache.requestImage( path, this );
		notifyOwnerIfLoaded();
	}
	
	public void setImage(ImageFrame img) {
		image = img;
	}
	
	public String getLabel() {
		return label;
	}
	
	public void setLabel(String s) {
		label = s;
	}
	
	public String getPath() {
		return path;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public int getOffsetX() {
		return offsetX;
	}
	
	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}
	
	public int getOffsetY() {
		return offsetY;
	}
	
	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}
	
	public int getWidth() {
		return width;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}
	
	public int getHeight() {
		return height;
	}
	
	public void setHeight(int height) {
		this.height = height;
	}
	
	/*
	 * Implementation ------------------------------------------
	 */
	
	public long getTimestamp() {
		// Approximate size of a 32-bit image in bytes
		return width * height * 4;
	}
	
	/**
	 * Requests the image from the cache again.
	 */
	public void tick() {
		if (path == null || ImageElement.imageCache == null)
			return;
		
		setImage( ImageElement.imageCache.requestImage( path, this ));
		notifyOwnerIfLoaded();
	}
	
	protected void notifyOwnerIfLoaded() {
		// Runs after every request or tick, so an owner can be notified again each time a loaded
		// image is requested.
		if (owner != null && isReady()) {
			Logger.log(1, path + " is loaded, notifying owner");
			owner.onControlLoaded();
		}
	}
	
	public boolean isReady() {
		// Bit 32 of checkImage's result is ImageObserver.ALLBITS, set once the whole image has
		// loaded; -1 sizes check the image at its natural size.
		return image != null && (Toolkit.getDefaultToolkit().checkImage(image.getImage(), -1, -1, null) & 32) == 32;
	}
	
}
