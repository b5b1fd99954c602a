/*
 * Fetches the DynamicMenus resource list for a method name and language through a
 * DiscResourceRequest bound to the current title. It then treats the first item's title as the URL
 * of a menu description, parses that, and returns the resulting button group.
 */
package unnamed;

import java.net.URL;

public class DynamicMenuLoader {

	private UniversalMenuXlet context;
	private DiscResourceRequest dataSource;


	public DynamicMenuLoader(UniversalMenuXlet context, Refreshable endpoint) {
		this.context = context;
		this.dataSource = new DiscResourceRequest(context.getCurrentTitleLabel2(), endpoint);
	}

	public ButtonGroup loadMenu(String methodName, Language control) throws Exception {
		ItemList3 esd = dataSource.fetchDiscResources(methodName, "DynamicMenus", control.toString());

		if (esd != null && esd.getItemCount() > 0) {
			ItemInfo menuInfo = esd.getItem(0);

			if (menuInfo != null) {
				UControlParser controlParser = new UControlParser(context);
				ConfigLoader.loadFromUrl(new URL(menuInfo.getTitle()), controlParser);
				return controlParser.getContentFeed();
			}
		}
		// Null means no list came back, the list was empty, or its first entry was null.
		return null;
	}

}
