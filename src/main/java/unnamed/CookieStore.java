package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.tv.xlet.XletContext;

/**
 * Keeps a single cookie string in the file named "cookie", which is handled by the base store.
 */
public class CookieStore extends PersistentStore
{
   public CookieStore( XletContext ctx ) {
      super (ctx, "cookie");
   }

   /**
    * Saves the current user's cookie.
    */
   public void saveCookie( String cookie )
   {
      DebugLog2.log("Saving cookie to ADA: "+ file.getAbsolutePath(),
         400 );

      // Any failure while opening or writing is logged and the file deleted, so a partial write is
      // never read back.
      try
      {
         DataOutputStream os =  new DataOutputStream(new FileOutputStream(file));
         try
         {
            writeString(os, cookie);
         } finally
         {
            // Closes the stream even when writeString throws.
            os.close();
         }
      }
      catch (Exception ex)
      {
         DebugLog2.logException(ex, false);
         
         // make sure we've wiped out any bad cookie.
         file.delete();
      }
   }

   /**
    * Reads and returns the saved User Cookie Value
    * If the cookie file has not been set yet, the default cookie value is returned instead.
    * @return String Cookie
    */
   public String loadCookie()
   {
      // Returned both when no file exists and when reading fails.
      final String defaultCookie="00000000-0000-0000-0000-000000000000";
      if ( !file.exists() ){
         return defaultCookie;
      }
      try
      {
         DebugLog2.log("Reading cookie from ADA: "+ file.getAbsolutePath(),
            400 );

         DataInputStream iss =  new DataInputStream(new FileInputStream(file));
         try
         {
            String cookie = readString(iss);
            DebugLog2.log("cookie read", 400 );
            return cookie;
         } finally
         {
            iss.close();
         }
      }
      catch (Exception ex)
      {
         // A read failure deletes the file, so later calls return the default without reading.
         DebugLog2.logException(ex, false);
         
         // make sure we've wiped out any bad cookie.
         file.delete();
      }
      return defaultCookie;
   }
}
