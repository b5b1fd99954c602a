package unnamed;

class ReleaseMainTask implements Runnable 
{
    private final VamPlaylist owner;
    
    ReleaseMainTask( VamPlaylist vamPlaylist) 
    {
        this.owner = vamPlaylist;
    }

    public void run() {
        // Acts on the static VamPlaylist.mainTarget, not on the owner instance.
        VamPlaylist.mainTarget.release();
    }
}
