package unnamed;

public class PlaybackQueue extends PlaylistModel {

    /**
     * Source passed on to every download task created by this queue.
     */
    private Described queueSource;
    
    /**
     * Creates a queue whose download tasks use the given source.
     * 
     * @param source
     *            the source passed on to the download tasks
     */
    public PlaybackQueue( Described source ) 
    {
        queueSource = source;
    }



    /**
     * All add overloads end in addWithOffset and lock this queue, using DEFAULT mode and position
     * 0 when not given.
     */
    public synchronized void add( final MediaSource source ) 
    {
        addWithMode(source, StreamMode.DEFAULT);
    }
    
    public synchronized void addWithMode( MediaSource source, StreamMode mode) 
    {
        addWithOffset( source, mode, 0 );
    }

    /**
     * Position 0 also sets the seek flag to false, so position 0 can never be requested as an
     * explicit seek.
     */
    public synchronized void addWithOffset( MediaSource source, StreamMode mode, long position ) 
    {
        // a non-zero position marks an explicit seek
        add( new DownloadTask( queueSource, source, mode, position, -1L, (position != 0) ) );
    }

    /**
     * Each call creates a new control bound to this queue.
     */
    public PlaybackCallbacks createView( PlayerHost client ) 
    {
        return new DynamicTrickPlayControl( this, client );
    }


    
}
