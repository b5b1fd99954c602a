/*
 * ClipLoader that resumes an ad download from an existing DownloadTask. The constructor copies
 * that task's content, its content source and its sequence number plus one; the content must be a
 * PrerollFeed or the cast throws. getInitialSequenceNumber and resolveSource return the stored
 * values, and resolveSource ignores its argument. onBeforeLoop restarts at the source's first
 * item.
 */
package unnamed;

import java.io.File;

/**
 * Ad slot download task that continues from an existing download task.
 */
public class ResumeAdDownloadTask extends ClipLoader {

    private PrerollFeed content;
    private ContentItem contentSource;
    private int startingSequenceNumber;

    public ResumeAdDownloadTask(PlayerHost host, StreamRequestFactory requestFactory,
                                File storageDir, DownloadTask currentTask) {
        
        super(host, requestFactory, storageDir, currentTask);
        
        content = (PrerollFeed) currentTask.getContent();
        contentSource = currentTask.getContentSource();
        // A task at sequence 4 resumes at 5.
        startingSequenceNumber = currentTask.getSequenceNumber() + 1;
        
        TraceLog.log("ResumeAdSlotDownloadTask.contentViewCount: " + 
                content.getCode(), 400);
        TraceLog.log("ResumeAdSlotDownloadTask.startingSequenceNumber: " + 
                startingSequenceNumber, 400);
    }

    @Override
    protected int getInitialSequenceNumber() {
        return startingSequenceNumber;
    }

    @Override
    protected PrerollFeed resolveSource(StreamDescriptor source) throws Exception {
        return content;
    }
    
    @Override
    protected void onBeforeLoop() throws Throwable {
        TraceLog.log("ResumeAdSlotDownloadTask.preProcess()", 400);
        
        // The inherited currentItem is set to the source's first item, and that item is passed
        // with getFile() to createDownloadTask.
        currentItem = contentSource.getFirst();
        
        createDownloadTask(currentItem, getFile());
    }
}
