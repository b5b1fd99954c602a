/*
 * Chooses a loader for a DownloadTask from the first field that applies, in this order: seek
 * request, preroll, clip, playlist, then content. A clip uses a resume-ad loader when a playlist
 * is also set and a clip loader otherwise. A task with none of these yields null.
 */
package unnamed;

import java.io.File;

public class ViewFactory
{
   public static ErrorSource create(PlayerHost playerHost, StreamRequestFactory requestFactory, File targetFile, DownloadTask task)
   {
       if(task.isSeekRequest())
           return new SeekTask2(playerHost, requestFactory, targetFile, task);
       if(task.getPreroll() != null)
           return new PrerollDownloadTask( playerHost, requestFactory, targetFile, task);
       if(task.getClip() != null)
       {
           if(task.getPlaylist() != null)
           {
               return new ResumeAdDownloadTask(playerHost, requestFactory, targetFile, task);
           } else
           {
               return new ClipLoader(playerHost, requestFactory, targetFile, task);
           }
       }
       else if(task.getPlaylist() != null)
           return new PlaylistStreamLoader(playerHost, requestFactory, targetFile, task);
       else if(task.getContent() != null)
           return new ContentLoadTask(playerHost, requestFactory, targetFile, task);
       else
           return null;
   }
}
