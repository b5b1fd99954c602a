/*
 * A PlaybackSession for the pre-roll that supplies its collaborators through factory methods: a
 * metrics store, a media request factory, a startup sequence and a throttled stream player.
 * fetchGuide obtains the guide through PrerollPlayer using the session's language code, bitrate
 * and disc identifiers. onGuideLoaded parses the guide into contentList, and loadContentList then
 * starts the guide and that list together.
 */
package unnamed;

import java.io.File;

import javax.tv.xlet.XletContext;

public class PreRollLoader extends PlaybackSession
{

    public PreRollLoader(MainScreen menu, String language,
                         File storage, Refreshable refreshable)
        throws Throwable
    {
        super(menu, language, storage, refreshable);
    }


    public String getDiscName()
    {
        return "PreRoll";
    }

    public MetricsStore createManager(XletContext bdSearchMarker) {
        return new MetricsStore(bdSearchMarker, "metrics");
    }

    public StreamRequestFactory createStreamer(String aLanguage, Refreshable refreshable){
        return new MediaRequestFactory(aLanguage, refreshable);
    }

    public MenuListener createSequence()
    {
        return new StartupSequence3();
    }
    
    public PlayerHost createStreamingController()
        throws Exception
    {
        return new ThrottledStreamPlayer(this);
    }
    
    public Described fetchGuide(String language, Refreshable refreshable)
        throws AppException, IndexedLabel, ResolverException
    {
        // The language code comes from the session, while the language argument is passed to
        // startPreroll.
        PrerollPlayer loader = new PrerollPlayer(getLanguageCode(), refreshable);
        return loader.startPreroll(language, getMaxBitrate(), getOrgId(),
            getDiscId(), getTitleId());
    }

    public void onGuideLoaded(Described guide) throws WrappedException {
        contentList = parseContentList(guide);
    }

    public ClipList parseContentList(Described guide)
        throws WrappedException 
    {
        GuideLoader2 parser = new GuideLoader2();
        // GuideLoader2 parses the title of the guide's icon.
        parser.loadGuide(guide.getIcon().getTitle());
        return parser.getGuide();
    }

    /**
     * @see PlaybackSession#loadContentList
     */
    public void loadContentList() throws Exception
    {
        Described guide = getGuide();
        // If contentList is still null, for example because onGuideLoaded has not run, the method
        // throws instead of starting an empty list.
        if (contentList == null)
        {
            throw new Exception("Content List not loaded.");
        }
        else
        {
            TraceLog.log("Got content list: " + contentList.size(),
                400);
        }
        startContentList(new GuideContentList(guide, contentList));
    }
    public ClipList getContentList() {return contentList;}

    private ClipList contentList;
}
