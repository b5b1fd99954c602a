/*
 * Reads update and title settings from a fixed disc.properties path under BDMV and JAR, built with
 * the platform separator.
 */
package unnamed;

import java.io.File;

public class DiscProperties extends PropertyFile2
{
   private final static String propertiesPath=
      "BDMV" + File.separator +
      "JAR" + File.separator +
      "88888"+ File.separator +
      "disc.properties";

   public DiscProperties()
   {
      super(propertiesPath);
   }

   public String getDiscId()
   {
      return getString("discid.updater");
   }

   public String getOrgId()
   {
      return getString("orgid.updater");
   }

   public int getTitleValue( String titleName, int defaultTitle ){
      // The property key is "title." plus the name; the raw value and the fallback title both go
      // to getTitleNumber.
      String value=getString("title." + titleName );
      int ttl= getTitleNumber(value, defaultTitle);

      System.out.println( "Integer.parseInt( title. " + titleName + " ): " + ttl  );
      return ttl;
   }

   /**
    * Falls back to title 2 here, and to title 1 for bdlc below.
    */
   public int getBootloaderTitle() {
      return getTitleValue( "bootloader" , 2);
   }

   public int getBdlcTitle(){
      return getTitleValue( "bdlc" , 1);
   }
}
