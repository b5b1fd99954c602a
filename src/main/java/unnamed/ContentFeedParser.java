package unnamed;

/**
 * ContentFeedParser parses content feed XML data and fills the feed list of the TickerScreen with it.
 */
public class ContentFeedParser extends StatusElementHandler
{
    /**
     * The currently running TickerScreen object
     */
    TickerScreen context;
    /**
     * Holds the ContentFeedList data from the XML file
     */
    FeedChannel metadata;
    /**
     * Holds the ContentFeed data from the XML file
     */
    FeedEntry feedItem;
    /**
     * Holds the section currently being parsed
     */
    String currentSection;
    /**
     * Holds the current UI Control being parsed
     */
    LabeledRect currentControl;
    
    
    /**
     * Creates a new ContentFeedParser object and holds a reference to the feed list object.
     *
     * @param context The reference back to the TickerScreen
     */
    public ContentFeedParser(TickerScreen context)
    {
        super();
        this.context = context;
        // The feed list is taken from the TickerScreen once. Entries are added to it directly, so
        // parsed data lands in the screen's own list.
        metadata = context.getFeedList();
        
    }
    
    /**
     * The setElementName method overrides the method from the superclass and sets the section being parsed when a new section is found.
     *
     * @param elementName A String containing the name of the node in the XML File
     */
    @Override public void setElementName(String elementName) throws Exception
    {
        // Set the section the parser is looking at based on the element name
        if (elementName.equals("contentInformation"))
            currentSection = "General";
        else if (elementName.equals("disc"))
            currentSection = "Disc";
        else if (elementName.equals("contentFeedContainer"))
            currentSection = "Container";
        else if (elementName.equals("contentFeed"))
        {
            // Each contentFeed element starts a new entry, and later item tags write to it until
            // the next contentFeed. feedItem is null until the first one is seen.
            currentSection = "FeedItem";
            this.feedItem = metadata.addEntry();
        }
        else if (elementName.equals("uiControls"))
            currentSection = "UI";
        else if (elementName.equals("uiControl"))
            currentControl = new LabeledRect();
        else if (elementName.equals("action"))
            currentSection = "Action";
        
        // Every element name still reaches the superclass, including names not matched above.
        super.setElementName(elementName);
    }
    
    /**
     * The setStatusCodeText method overrides the method from the superclass and sets the parsed data on the metadata object.
     *
     * @param characters A string with the parsed data
     */
    @Override public void setStatusCodeText(String characters) throws Exception
    {
        // The first matching branch wins. "id" and "name" depend on currentSection, so the same
        // tag fills different fields in the Disc, Container and FeedItem sections. Numbers parse
        // with a default of 0, except expandedFeedDisplayTimeInSeconds, which defaults to 10.
        if (currentTag.equals("lastUpdate"))
            metadata.setParserInput(characters);
        else if (currentTag.equals("compatibleVersion"))
            feedItem.setCompatibleVersion(ParseUtil.parseInt(characters, 0));
        else if (currentTag.equals("version"))
            metadata.setTtl(ParseUtil.parseInt(characters, 0));
        else if (currentTag.equals("enableContentWidget"))
            context.setEnabled(characters);
        else if (currentTag.equals("id") && currentSection.equals("Disc"))
            metadata.setTitle(characters);
        else if (currentTag.equals("organizationId"))
            metadata.setLink(characters);
        else if (currentTag.equals("name") && currentSection.equals("Container"))
            metadata.setDescription(characters);
        else if (currentTag.equals("expandedFeedDisplayTimeInSeconds"))
            metadata.setCount(ParseUtil.parseInt(characters, 10));
        else if (currentTag.equals("playerGroupName"))
            metadata.setAuthor(characters);
        else if (currentTag.equals("availableDate"))
        {
            // Empty date text is skipped, so the entry keeps its previous value. A malformed date
            // is only logged, so one bad date does not abort the whole parse.
            if (!characters.equals(""))
            {
                try
                {
                    feedItem.setAvailableDate(characters);
                }
                catch (Exception e)
                {
                    Logger.log(2, "Parsing Error: Improperly formatted available date");
                }
            }
        }
        else if (currentTag.equals("expirationDate"))
        {
            if (!characters.equals(""))
            {
                try
                {
                    feedItem.setExpirationDate(characters);
                }
                catch (Exception e)
                {
                    Logger.log(2, "Parsing Error: Improperly formatted expiration date");
                }
            }
        }
        else if (currentTag.equals("maximumView"))
            feedItem.setMaximumView(ParseUtil.parseInt(characters, 0));
        else if (currentTag.equals("id") && currentSection.equals("FeedItem"))
            feedItem.setId(characters);
        else if (currentTag.equals("name") && currentSection.equals("FeedItem"))
            feedItem.setName(characters);
        else if (currentTag.equals("title"))
        {
            // The title is cleaned of "amp;" and "#blue#" before it is stored.
            String fixedTitle = decodeTitle(characters);
            
            feedItem.setTitle(fixedTitle);
        }
        else if (currentTag.equals("type") && currentSection.equals("FeedItem"))
            feedItem.setType(characters);
        else if (currentTag.equals("maximumUse"))
            feedItem.setMaximumUse(ParseUtil.parseInt(characters, 0));
        else if (currentTag.equals("actionKey"))
            feedItem.setActionKey(characters);
        else if (currentTag.equals("actionType"))
            feedItem.setActionType(characters);
        else if (currentTag.equals("actionData"))
            feedItem.setActionData(characters);
        else if (currentTag.equals("type") && currentSection.equals("UI"))
            currentControl.label = characters;
        else if (currentTag.equals("data") && !createBlueText(characters))
        {
            // Reached only for data without "#blue#", because createBlueText has already added a
            // text control otherwise. The label set by the UI "type" tag picks the view, and an
            // unknown label adds nothing. The views receive x, y, z, width, height and alpha in
            // that order.
            if (currentControl.label.equals("Text"))
                feedItem.addControl(new MenuButtonView(context,
                                                       characters,
                                                       currentControl.minX,
                                                       currentControl.minY,
                                                       currentControl.maxX,
                                                       currentControl.width,
                                                       currentControl.maxY,
                                                       currentControl.height,
                                                       currentControl.flags,
                                                       feedItem.getTextStyle()));
            else if (currentControl.label.equals("Graphic"))
                feedItem.addControl(new ProgressButton(
                        context,
                        characters,
                        currentControl.minX,
                        currentControl.minY,
                        currentControl.maxX,
                        currentControl.width,
                        currentControl.maxY,
                        currentControl.height,
                        currentControl.flags));
            else if (currentControl.label.equals("OnDiscGraphic"))
                feedItem.addControl(new ImageGlobe(context, characters, currentControl.minX, currentControl.minY, currentControl.maxX, currentControl.width, currentControl.maxY, currentControl.height));
        }
        super.setStatusCodeText(characters);
    }
    
    /**
     * The setAttribute method overrides the same method in the SuperClass. It parses the XML attribute data and sets the
     * values on the currentControl object.
     *
     * @param attribute A String containing the attribute name
     * @param value     A String containing the attribute value
     */
    @Override public void setAttribute(String attribute, String value) throws Exception
    {
        // Handle Attributes of specific XML tags
        if (currentTag.equals("uiControl"))
        {
            // Fields do not follow the attribute names: z goes to maxX, height to maxY and alpha
            // to height. Unparsable values become 0.
            if (attribute.equals("x"))
                currentControl.minX = ParseUtil.parseInt(value, 0);
            else if (attribute.equals("y"))
                currentControl.minY = ParseUtil.parseInt(value, 0);
            else if (attribute.equals("z"))
                currentControl.maxX = ParseUtil.parseInt(value, 0);
            else if (attribute.equals("width"))
                currentControl.width = ParseUtil.parseInt(value, 0);
            else if (attribute.equals("height"))
                currentControl.maxY = ParseUtil.parseInt(value, 0);
            else if (attribute.equals("alpha"))
                currentControl.height = ParseUtil.parseInt(value, 0);
            else if (attribute.equals("align"))
            {
                // Names are compared case-insensitively. Left, Center and Right become 0, 1 and 2,
                // and anything else is parsed as a number. For example, "center" gives 1, "7"
                // gives 7 and "top" gives 0.
                if (value.equalsIgnoreCase("Left"))
                    currentControl.flags = 0;
                else if (value.equalsIgnoreCase("Center"))
                    currentControl.flags = 1;
                else if (value.equalsIgnoreCase("Right"))
                    currentControl.flags = 2;
                else
                    currentControl.flags = ParseUtil.parseInt(value, 0);
            }
        }
        // Every attribute still reaches the superclass, whichever tag it belongs to.
        super.setAttribute(attribute, value);
    }
    
    /**
     * Takes the string data passed in from the XML and makes updates to it as needed.
     * Replaces each instance of "amp;" in the string with "&".
     * Replaces the "#blue#" flag with a club character.
     *
     * @param rawTitle The raw title string parsed from the XML file.
     * @return The title string after the needed cleanup has been made.
     */
    public String decodeTitle(String rawTitle)
    {
        // Example: "Rock amp; Roll #blue#" becomes "Rock & Roll ♣".
        String tempTitle = rawTitle;
        String beforeAmp;
        
        // Replace the "amp;" text in the string being passed as the title
        while (tempTitle.indexOf("amp;") != -1)
        {
            // Each pass shortens the text by three characters, and the inserted "&" cannot form a
            // new "amp;". The loop therefore always ends.
            beforeAmp = tempTitle.substring(0, tempTitle.indexOf("amp;"));
            tempTitle = beforeAmp + "&" + tempTitle.substring(tempTitle.indexOf("amp;") + 4, tempTitle.length());
        }
        // If it found the #blue# text then replace it with the club character
        if (rawTitle.indexOf("#blue#") != -1)
        {
            // Only the first "#blue#" is replaced. The test uses rawTitle while positions come
            // from tempTitle; "amp;" replacement cannot create or remove "#blue#", so the two
            // agree.
            String beforeBlue = tempTitle.substring(0, tempTitle.indexOf("#blue#"));
            String afterBlue = tempTitle.substring(tempTitle.indexOf("#blue#") + "#blue#".length(), tempTitle.length());
            tempTitle = beforeBlue + "\u2663" + afterBlue;
        }
        
        return tempTitle;
    }
    
    /**
     * The createBlueText method searches the characters for the "#blue#" flag. If found, the flag is replaced with a
     * club character and the result is added to the current feed item as a text control.
     *
     * @param characters A String containing the data from the XML file regarding the titles and actions associated
     *                   with each content feed object
     * @return A boolean of true if the flag "#blue#" is found in the characters String.
     */
    public boolean createBlueText(String characters)
    {
        // Only the first "#blue#" is replaced. Example: "Press #blue# now" adds a text control
        // reading "Press ♣ now". The control always uses the current uiControl's geometry and is a
        // text view whatever the control's label, so a uiControl and a contentFeed must already
        // have been seen.
        if (characters.indexOf("#blue#") != -1)
        {
            String rightText = characters.substring(0, characters.indexOf("#blue#"));
            String leftText = characters.substring(characters.indexOf("#blue#") + "#blue#".length(), characters.length());
            Logger.log(2, "Replaced #blue#: " + rightText + "\u2663" + leftText);
            feedItem.addControl(new MenuButtonView(context,
                                                 rightText + "\u2663" + leftText,
                                                 currentControl.minX,
                                                 currentControl.minY,
                                                 currentControl.maxX,
                                                 currentControl.width,
                                                 currentControl.maxY,
                                                 currentControl.height,
                                                 currentControl.flags,
                                                 feedItem.getTextStyle()));
            // Returning true stops setStatusCodeText from adding a second control for the same
            // data.
            return true;
        }
        else
            return false;
    }
}
