package unnamed;

class ReleaseMainTask implements Runnable 
{
    private final VamPlaylist owner;
    
    ReleaseMainTask( VamPlaylist vamPlaylist) 
    {
        this.owner = vamPlaylist;
    }

    public void run() {
        // Starts the static VamPlaylist.vamSecondaryTarget, not the owner instance.
        VamPlaylist.vamSecondaryTarget.register();
    }
}
