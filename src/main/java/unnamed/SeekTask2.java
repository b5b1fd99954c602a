/*
 * Turns the current range's start and end times, in nanoseconds, into chunk indices through the
 * mark index, stores both indices on the range and passes it to loadRange.
 */
package unnamed;

import java.io.File;

// Resolves the start and end chunk indices for a time range
public class SeekTask2 extends ErrorSource {
	
    public SeekTask2(PlayerHost ctx, StreamRequestFactory trans, File root, DownloadTask errorSink) {
        super( ctx, trans, root, errorSink );
    }
    
    protected boolean checkAccess( StreamInfo i, Response r ) {
        return false;
    }
    
    protected PlaybackClock fetch( StreamInfo i, Response infoResponse, boolean ready ) throws Throwable {
        return null;
    }
    
    protected void handleResult( PlaybackClock state ) throws Throwable {
    
    }
    
    public Object execute() throws Throwable {

        long startTimeNanos = getRange().getStartTimeNanos();
        long endTimeNanos   = getRange().getEndTimeNanos();
        TraceLog.log( "startTimeNanos: " + startTimeNanos, 400 );
        TraceLog.log( "endTimeNanos: " + endTimeNanos, 400 );
        // A missing start is an error: execute throws if either the mark list or the chunk inside
        // it cannot be found for the start time.
        MarkList startChunks = getMarkIndex().getEntryAtTime( startTimeNanos );
        
        if (startChunks == null) {
            throw new Exception( "No chunks found for start time: " + startTimeNanos );
        }
        
        Chunk startChunk = startChunks.findAtTime( startTimeNanos );
        if (startChunk == null) {
            throw new Exception( "Failed to find chunk for start time: " + startTimeNanos );
        }
        
        // -1 both marks "no end time" on input and is stored as the end index when no end is given
        // or no chunk covers the padded end; an unresolved end is not an error.
        int endChunkIndex = -1;
        if (endTimeNanos != -1) {
            // add 1 second to the end time
            endTimeNanos += 1000000000L;
            
            // Looks up the padded time, so an end at 5,000,000,000 ns is searched at 6,000,000,000
            // ns.
            MarkList endChunks = getMarkIndex().getEntryAtTime( endTimeNanos );
            if (endChunks != null) {
                Chunk endChunk = endChunks.findAtTime( endTimeNanos );
                if (endChunk != null)
                    endChunkIndex = endChunk.getIndex();
            }
        }
        
        getRange().setStartIndex( startChunk.getIndex() );
        getRange().setEndIndex( endChunkIndex );
        loadRange( getRange() );
        
        return null;
    }
    
}
