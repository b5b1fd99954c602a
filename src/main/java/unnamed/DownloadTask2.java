package unnamed;

import java.io.File;

/**
 * Downloads the file of an image frame.
 */
class DownloadTask2 implements Job
{
   /**
    * The image frame we are trying to fill in.
    */
   private CachedImage2 job;

   private FileDownloader downloader;

   public DownloadTask2(CachedImage2 imgFrame)
   {
      this.job = imgFrame;
      this.downloader = new FileDownloader();
   }

   public int getStatus()
   {
      // Always reports status 0.
      return 0;
   }

   public Object execute() throws Throwable
   {
      // State 1 is set before the download begins.
      job.setState(1);
      File imgFile = job.getFile();

      Logger.log(1, "Writing "+ job.getName() +" to " + imgFile.getAbsolutePath()) ;
      boolean result = downloader.downloadFile( job.getName() , imgFile );

      // A failed download leaves no partial file behind.
      if( !result )
      {
         // the download failed, so delete the file
         imgFile.delete();
      }

      // The result is returned as a string, which onCompleted parses back with ParseUtil.
      return result ? "true" : "false";
   }

   /**
    * Determines if the image has been successfully persisted to the
    * file system.
    */
   public void onCompleted( int status, Object result, Throwable error)
   {
      // false is the fallback passed to the parser.
      boolean good = ParseUtil.parseBoolean( (String) result, false );
      Logger.log( 1, job.getName() + " download successful? " + good);

      // The image counts as downloaded only with status 1, a true result and no error.
      if (status == 1) {
         if( good  &&  error == null) {
            //download is good
            job.setDownloaded(true);
         } else {
            job.setDownloaded(false);
         }
      } else {
         job.setDownloaded(false);
      }
   }

   public void cancel( )
   {
      // Marks the image as not downloaded, even if the download had already finished.
      downloader.cancelDownload();
      job.setDownloaded(false);
   }
}
