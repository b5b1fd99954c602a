/*
 * Limits resize and key-release behaviour to titles of kind 77 or 8. For those titles, onResize
 * enables resume before running the inherited resize, and releaseKeys reaches the superclass only
 * for them.
 */
package unnamed;

public class MoviePlayerControl extends PlaybackScene
{
    
    public MoviePlayerControl(BasePlayerScreen ms, PlayItem title)
    {
        super(ms, title);
        
    }
    
    @Override public void onResize()
    {
        if ((getTitle().getKind() == 77) || (getTitle().getKind() == 8))
        {
            enableResume();
        }
        super.onResize();
        
    }
    
    @Override public void releaseKeys()
    {
        if ((getTitle().getKind() == 77) || (getTitle().getKind() == 8))
        {
            super.releaseKeys();
        }
    }
}
