/*
 * Acts on an IndexedPage within a UniversalMenuXlet screen. Perform calls
 * GprRegisters.resetFlag143 with true only when the volume is 0 and the screen requires hybrid,
 * and with false otherwise. It then selects the button at the item's index. The label comes from
 * AnalyticsNames using the same index. The kind is always 0, and the item is always selectable.
 */
package unnamed;

public class TitleListItem extends Action
{
	protected final UniversalMenuXlet screen;
	protected final IndexedPage item;

	public TitleListItem(UniversalMenuXlet screen, IndexedPage item)
	{
		super();

		this.screen = screen;
		this.item = item;
	}

	public void perform()
	{
        // The screen must also be a BasePlayerScreen, or the cast on the selectButton call will
        // throw.
        if (DiscSettings.getVolume() == 0 && screen.isHybridRequired())
            GprRegisters.resetFlag143(true);
        else
        	GprRegisters.resetFlag143(false);
        
		((BasePlayerScreen)screen).selectButton(item.getIndex());
	}

	public int getPlaylistIdIfApplicable()
	{
		return item.getIndex();
	}

	public int getKind()
	{
		return 0;
	}

	public String getLabel()
	{
		return AnalyticsNames.getInstance().getNameById(item.getIndex());
	}

	public boolean isSelectable()
	{
		return true;
	}
}
