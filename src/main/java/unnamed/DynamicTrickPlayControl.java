/*
 * Playback control for a PlaybackQueue, built by its createView. Once content is active, onStart
 * moves past the current segment: it ends the content while the context is playing, and otherwise
 * jumps to the next queue index or ends the content.
 */
package unnamed;

public class DynamicTrickPlayControl extends ContentPlaybackBase 
{

    public DynamicTrickPlayControl( PlaybackQueue model, PlayerHost context ) {
        
        super( model, context );
    }
    
    // skips to the next segment of the streaming queue, or ends the content
    public void onStart() {
        
        TraceLog.log( "DynamicTrickPlayControl.skipNext()", 400 );
        
        if ( !isActive() )
        {
            TraceLog.log("content is not playing. returning.", 400);
            return;
        }
        
        // Read before any branch, so the index lookup below uses the segment that was current on
        // entry.
        DownloadTask lastValidSegment = getContext().getCurrentSegment();
        
        if ( getContext().isPlaying() )
        {
            TraceLog.log( "Playback queue has more content to play. Firing end of content. ", 400 );
            onContentEnd();
        }
        else {
            
            int taskPosition = getEngine().indexOf( lastValidSegment );
            
            // When the engine reports the current position as selected, the context is made
            // inactive before the jump, so position 2 jumps to index 3. Otherwise the content
            // ends, just as in the playing case.
            if (getEngine().isSelected(taskPosition))
            {
                TraceLog.log("Streaming queue has a segment after the current segment. Skipping to it.", 400);
                
                getContext().setActive( false );
                
                jumpToIndex( taskPosition + 1 );
            }
            else {

                onContentEnd();
            }
        }
    }
}
