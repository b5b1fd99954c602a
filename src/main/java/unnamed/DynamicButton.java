/*
 * Action that, when performed, asks its menu xlet to refresh its playback panel.
 */
package unnamed;

public class DynamicButton extends Action
{
  
  protected UniversalMenuXlet page;
  
  public DynamicButton(final UniversalMenuXlet menu)
  {
    this.page = menu;
  }
  
  public void perform()
  {
    page.refreshPlaybackPanel();
  }
}
