/*
 * Builds an ItemList3 from parser callbacks: a "feature" element starts a new list, and each
 * "resourceFile" element appends a fresh ItemInfo to it. Text and attributes that arrive later
 * fill either that list or the latest resource, depending on the current tag. Each override calls
 * the superclass first and then checks the inherited currentTag. A "feature" element must come
 * before any "resourceFile" or "version" content, because featureInfo is only created there.
 */
package unnamed;

/**
* This class parses the disc feature XML.
*/
public class DiscFeatureParser extends StatusElementHandler
{
	/** The feature information instance. */
	private ItemList3 featureInfo;

	/** The current resource. */
	private ItemInfo currentResource;

	/**
	 * Gets the feature info.
	 * 
	 * @return The feature info.
	 */
	public ItemList3 getFeatureInfo()
	{
		return featureInfo;
	}

	/**
	 * @see unnamed.StatusElementHandler#setElementName(java.lang.String)
	 */
	public void setElementName(String elementName) throws Exception
	{
		super.setElementName(elementName);

		if (currentTag.equals("feature"))
		{
			featureInfo = new ItemList3();
		}
		else if (currentTag.equals("resourceFile"))
		{
			currentResource = new ItemInfo();
			// The resource joins the list at once, so attributes set on currentResource afterwards
			// show up in featureInfo.
			featureInfo.addItem(currentResource);
		}
	}

	/**
	 * @see unnamed.StatusElementHandler#setStatusCodeText(java.lang.String)
	 */
	public void setStatusCodeText(String text) throws Exception
	{
		super.setStatusCodeText(text);

		if (currentTag.equals("version"))
			featureInfo.setIndex(ParseUtil.parseInt(text, 0));
		else if (currentTag.equals("discFeatureInformation"))
			featureInfo.setTitle(text);
	}

	/**
	 * @see unnamed.StatusElementHandler#setAttribute(java.lang.String, java.lang.String)
	 */
	public void setAttribute(String name, String value) throws Exception
	{
		super.setAttribute(name, value);

		if (currentTag.equals("resourceFile"))
		{
			// Attribute values go into ItemInfo fields with other names: uri goes to title,
			// fileSizeInBytes to label, type to source URL and localStorage to description. Any
			// other attribute name is ignored.
			if (name.equals("uri"))
				currentResource.setTitle(value);
			else if (name.equals("fileSizeInBytes"))
				currentResource.setLabel(value);
			else if (name.equals("type"))
				currentResource.setSourceUrl(value);
			else if (name.equals("localStorage"))
			{

				currentResource.setDescription(value);
			}
		}
	}
}
