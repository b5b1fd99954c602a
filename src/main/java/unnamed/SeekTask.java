package unnamed;

class SeekTask implements Runnable 
{
    private final int position;
    private final VamPlaylist owner;
    
    SeekTask( VamPlaylist vamPlaylist, int time) 
    {
        this.owner = vamPlaylist;
        this.position = time;
    }

    public void run() {
        // Resumes the owner at the time fixed when the task was created.
        owner.resumeAt(position);
    }
}
