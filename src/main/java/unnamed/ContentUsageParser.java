/*
 * Copies viewing statistics from the attributes of "content" tags into the matching entries of the
 * FeedChannel, and passes every attribute on to the super handler.
 */
package unnamed;

public class ContentUsageParser extends StatusElementHandler
{
	String currentId;
	FeedChannel contentList;

	public ContentUsageParser(FeedChannel contentList)
	{
		this.contentList = contentList;
	}

	public void setAttribute(String qualifiedName, String value) throws Exception
	{

		if(this.currentTag.equals("content"))
		{
		
			// The id must come before amountViewed, amountUsed and lastViewed, which update each
			// entry whose id equals currentId; currentId keeps its value until the next id
			// attribute.
			if(qualifiedName.equals("id"))
			{
				this.currentId = value;
			}
					
			
			if(qualifiedName.equals("amountViewed"))
			{
				for(int i = 0; i < this.contentList.getEntries().size(); i++)
				{					
					if( this.contentList.getEntry(i).getId().equals(this.currentId ))
					{						
						this.contentList.getEntry(i).setAmountViewed(ParseUtil.parseInt(value, 0));
					}
				}
			}
					
			if(qualifiedName.equals("amountUsed"))
			{
				for(int i = 0; i < this.contentList.getEntries().size(); i++)
				{
					if( this.contentList.getEntry(i).getId().equals(this.currentId ))
					{
						this.contentList.getEntry(i).setAmountUsed(ParseUtil.parseInt(value, 0));
					}
				}
			}
	
			
			if(qualifiedName.equals("lastViewed"))
			{
				for(int i = 0; i < this.contentList.getEntries().size(); i++)
				{
					if( this.contentList.getEntry(i).getId().equals(this.currentId ))
					{
						// A lastViewed value that setLastViewed rejects is logged and skipped, so
						// parsing goes on with the other entries.
						try
						{						
							this.contentList.getEntry(i).setLastViewed(value);
						}
						catch(Exception e)
						{							
							Logger.log(2, "Parsing Error: Improperly formatted last viewed date");
						}
					}
				}

			}
		}
		super.setAttribute(qualifiedName, value);
	}

}
