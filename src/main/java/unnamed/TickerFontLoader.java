package unnamed;

import java.io.File;

/**
 * Loads the images for the ticker popins, in HDR or SDR form.
 */
public class TickerFontLoader extends BaseScreen
{
  public TickerFontLoader(boolean p_initHDR2D)
  {
    super(p_initHDR2D);
  }
  
  /**
   * Loads the ticker images, falling back to the default directory when the menu directory is missing.
   */
  protected void initImages()
  {
    // Stays empty for SDR, so the file names carry no suffix.
    String p_res = "";
    File p_dir = new File(menuPath + File.separator);
    File p_defaultDir = new File(soundPath + File.separator);
    if(enabled)
    {
      // The HDR suffix goes before the extension, for example TIcker_Body_bt2020_HDR_clip1000.png.
      p_res = "_bt2020_HDR_clip1000";
      Logger.log(4, "load HDR ticker popin fonts graphics");
    }
    else
    {
      Logger.log(4, "load SDR ticker popin fonts graphics");
    }
    
    ImageLoader.setMediaDir(p_dir);
    // The menu directory is set first and is replaced only when it does not exist.
    if(!p_dir.exists())
    {
      ImageLoader.setMediaDir(p_defaultDir);
    }
    
    focusImage = ImageLoader.loadFileImage(("TIcker_Body" + p_res + ".png"));
    selectedImage = ImageLoader.loadFileImage(("TIcker_HeaderV2" + p_res + ".png"));
  }
  
  protected void initLayout()
  {
    // Frame sizes are fixed: the body is 1208 by 43 and the header 1258 by 44.
    defaultFrame = new ImageFrame(focusImage, "UniTickerBody", 0, 0, 1208, 43);
    highlightFrame = new ImageFrame(selectedImage, "UniTickerHeader", 0, 0, 1258, 44);
  }
  
  protected void initListeners()
  {
  
  }
}
