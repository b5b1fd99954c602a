/*
 * Parses a guide document from a URL into a ClipList, acting as ConfigLoader's element handler.
 * Each resourceFile element starts a fresh PrerollType and ItemInfo, its attributes fill them, and
 * its end tag appends the PrerollType to the guide. Load failures surface as WrappedException.
 */
package unnamed;

import java.net.URL;

public class GuideLoader2 extends StatusElementHandler
{
	private ClipList guide = new ClipList();
	private PrerollType moduleInfo;
	private ItemInfo resource;

	public ClipList getGuide()
	{
		return (guide);
	}

	public void loadGuide(String url) throws WrappedException
	{
		try {
			ConfigLoader.loadFromUrl(new URL(url), this);
		}
		catch (Exception e) {
			throw new WrappedException("Error loading guide.", e);
		}
	}

	public void setElementName(String value) throws Exception
	{
		super.setElementName(value);

		if (currentTag.equals("resourceFile")) {
			moduleInfo = new PrerollType();
			resource = new ItemInfo();
		}
	}

	public void endElement(String name)
	{
		super.endElement(name);

		if (name.equals("resourceFile")) {
			if (moduleInfo != null) {
				guide.add(moduleInfo);
			}
		}
	}

	public void setAttribute(String name, String value) throws Exception
	{
		super.setAttribute(name, value);

		if (currentTag.equals("resourceFile")) {
			// Read resourceFile data.
			if (name.equals("type")) {
				resource.setSourceUrl(value);	// use "sourceUrl" to store "type" attribute
				// Only a type of ModuleXml links the ItemInfo to the PrerollType, so for other
				// types the resource data stays unattached.
				if (value.equals("ModuleXml")) {
					moduleInfo.setHandler(value, resource);
				}
			} else if (name.equals("uri")) {
				resource.setTitle(value);
			} else if (name.equals("fileSizeInBytes")) {
				resource.setLabel(value);	// use "label" to store "fileSizeInBytes" attribute
			} else if (name.equals("contentId")) {
				moduleInfo.setContentId(value);
			} else if (name.equals("guideOffset")) {
				moduleInfo.setGuideOffset(ParseUtil.parseInt(value, 0));
				// Whichever of contentId and guideOffset comes later in the element overwrites
				// contentId.
				moduleInfo.setContentId(value);	// use "contentId" to store "guideOffset" attribute
			}
		}
	}
}
