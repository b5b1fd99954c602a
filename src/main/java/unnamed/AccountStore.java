/*
 * Keeps a studio cookie string and a saved login account in the files "cookie" and "login",
 * reached through a DataIO service that is looked up over IXC on every read and write. Strings in
 * both files are a four-byte length followed by UTF-8 bytes. The login file starts with a version
 * int, then holds email, profile and user id in that order. A failed read stores null content for
 * that file and yields a fixed cookie value or no account.
 */
package unnamed;

import com.lormevio.bluray.data.DataIO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.tv.xlet.XletContext;

import org.dvb.io.ixc.IxcRegistry;

public class AccountStore {
   private XletContext context;
   /**
    * A login file is parsed only when its leading int equals this; any other version makes
    * readLoginAccount store null content for the file and return null.
    */
   private int loginCookieVersion = 3;
   private int cookieVersion = 3;

   public AccountStore(XletContext context) {
      this.context = context;
   }

   public PasswordLock getAccount() {
      return loadAdaAccount();
   }

   public void saveStudioCookie(String studioCookie) {
      Logger.log(2, "saving studio cookie");
      writeCookie(studioCookie);
   }

   /**
    * An unreadable cookie file and an empty one both arrive here as an empty string, which is
    * replaced by the constant, so callers never get null or empty.
    */
   public String getStudioCookie() {
      String studioCookie = readCookie();
      if (studioCookie == null || studioCookie.equals("")) {
         studioCookie = "00000000-0000-0000-0000-000000000000";
      }

      return studioCookie;
   }

   /**
    * A null cookie makes getBytes throw inside writeString; the catch then stores null content
    * rather than a partial file.
    */
   private void writeCookie(String studioCookie) {
      try {
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         DataOutputStream out = new DataOutputStream(stream);

         try {
            writeString(out, studioCookie);
            this.storeFile("cookie", stream.toByteArray());
         } finally {
            out.close();
         }
      } catch (Exception e) {
         this.storeFile("cookie", null);
      }

   }

   private String readCookie() {
      try {
         // loadFile returns an empty array on any failure, so the first readInt throws
         // EOFException and the catch below runs.
         ByteArrayInputStream cookie = new ByteArrayInputStream(this.loadFile("cookie"));
         DataInputStream input = new DataInputStream(cookie);

         try {
            return readString(input);
         } finally {
            input.close();
         }
      } catch (Exception e) {
         this.storeFile("cookie", null);
         return "";
      }
   }

   private PasswordLock loadAdaAccount() {
      if (!PsrReader.isProfile2Only()) {
         return null;
      } else {
         PasswordLock account = this.readLoginAccount();
         if (account != null) {
            Logger.log(2, "Loaded Account From ADA: " + account.getUuid());
            // Only a loaded account updates the first UUID register; a missing or stale login
            // leaves it untouched.
            UuidRegisters.setFirstUuid(account.getUuid());
         }

         return account;
      }
   }

   public void clearLogin() {
      this.storeFile("login", null);
   }

   private PasswordLock readLoginAccount() {
      PasswordLock account = null;

      try {
         ByteArrayInputStream loginCookie = new ByteArrayInputStream(this.loadFile("login"));
         DataInputStream cookieInput = new DataInputStream(loginCookie);

         try {
            int version = cookieInput.readInt();
            if (version == loginCookieVersion) {
               account = readAccount(cookieInput);
            } else {
               this.storeFile("login", null);
            }
         } finally {
            cookieInput.close();
         }
      } catch (Exception e) {
         this.storeFile("login", null);
      }

      return account;
   }

   private PasswordLock readAccount(DataInputStream input) throws Exception {
      // A file cut off inside a string still yields an account with zero bytes in the tail, but
      // one cut off before a length int throws, and the caller then stores null for the file.
      String emailAddress = readString(input);
      String profile = readString(input);
      String userId = readString(input);
      PasswordLock account = new PasswordLock();
      account.setEmail(emailAddress);
      account.setProfile(new ProfileData(profile));
      account.setId(userId);
      return account;
   }

   // Reads a length-prefixed UTF-8 string.
   private String readString(DataInputStream input) throws Exception {
      int stringLength = input.readInt();
      byte[] characterBytes = new byte[stringLength];
      // A stream that ends early is only logged; the unread bytes stay zero. A negative length
      // throws, and callers catch it.
      int len = 0;
      while (len < stringLength) {
         int n = input.read(characterBytes, len, stringLength - len);
         if (n < 0) {
            break;
         }
         len += n;
      }
      if (len != stringLength) {
         Logger.log(2, "read " + len + " of " + stringLength + " bytes.");
      }

      return new String(characterBytes, "UTF-8");
   }

   /**
    * For "ab" this writes the int 2 as four big-endian bytes, then the two UTF-8 bytes, six in
    * all; readString reads them back in the same order.
    */
   private void writeString(DataOutputStream output, String data) throws Exception {
      byte[] buffer = data.getBytes("UTF-8");
      output.writeInt(buffer.length);
      output.write(buffer);
   }

   /**
    * Errors from the lookup or the write are swallowed, so callers cannot tell whether content was
    * stored.
    */
   private void storeFile(String filename, byte[] content) {
      try {
         DataIO dataIOService = (DataIO)IxcRegistry.lookup(this.getContext(), "/7fff5553/4000/DataIO");
         dataIOService.setFile(filename, content);
      } catch (Exception ixcException) {
      }

   }

   private byte[] loadFile(String filename) {
      try {
         DataIO dataIOService = (DataIO)IxcRegistry.lookup(this.getContext(), "/7fff5553/4000/DataIO");
         return dataIOService.getFile(filename);
      } catch (Exception e) {
         return new byte[0];
      }
   }

   private XletContext getContext() {
      return this.context;
   }
}
