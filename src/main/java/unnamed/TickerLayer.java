/*
 * Loads the ticker's glyph sheet, with an HDR-suffixed file name when the inherited enabled flag
 * is set, and cuts its 1555x36 body frame from the sheet's top-left corner.
 */
package unnamed;

import java.io.File;

public class TickerLayer extends BaseScreen
{
	public TickerLayer(boolean hdr)
	{
		super(hdr);
	}


	protected void initImages()
	{
		String hdrSuf = "";
		File elem = new File(menuPath + File.separator);
		File topLevel = new File(soundPath + File.separator);
		if( enabled )
		{
			hdrSuf = "_bt2020_HDR_clip1000";
			Logger.log(4, "load HDR ticker 20 fonts graphics");
		}
		else
		{
			Logger.log(4, "load SDR ticker 20 fonts graphics");
		}

		ImageLoader.setMediaDir(elem);
		// The media directory falls back to soundPath when menuPath does not exist.
		if (!elem.exists()) {
			ImageLoader.setMediaDir(topLevel);
		}
		focusImage = ImageLoader.loadFileImage("UniTicker_FuturaHvy_27pt"+hdrSuf+".png");
		selectedImage = null;
	}


	protected void initLayout()
	{
		defaultFrame = new ImageFrame(focusImage, "UniTickerBody", 0,0,1555,36);
	}


	protected void initListeners()
	{
	}
}
