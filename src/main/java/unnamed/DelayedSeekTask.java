/*
 * Runnable that, when run, calls resumeAt on its VamPlaylist with the position fixed at
 * construction.
 */
package unnamed;

class DelayedSeekTask implements Runnable 
{
    private final int position;
    private final VamPlaylist owner;
    
    DelayedSeekTask( VamPlaylist vamPlaylist, int position) 
    {
        this.owner = vamPlaylist;
        this.position = position;
    }

    public void run() {
        owner.resumeAt(position);
    }
}
