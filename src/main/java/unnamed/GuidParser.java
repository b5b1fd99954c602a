package unnamed;

public class GuidParser extends StatusElementHandler
{
    private String guid = "";
    
    
    @Override public void setAttribute(String attribute, String value) throws Exception
    {
        // The superclass sees the attribute first. guid keeps the id of the last guid element and
        // stays empty if none appears.
        super.setAttribute(attribute, value);
        if ((currentTag.equals("guid")) && attribute.equals("id"))
        {
            guid = value;
        }
    }
    
    /**
     * getGuid returns a String that contains the GUID of the currently inserted disc.
     *
     * @return Returns a String that contains the Globally Unique Identifier for the inserted disc.
     */
    public String getGuid()
    {
        return guid;
    }
    
}
