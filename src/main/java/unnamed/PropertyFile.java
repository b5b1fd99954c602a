package unnamed;

import java.io.FileInputStream;
import java.util.Properties;

public class PropertyFile
{
   /**
    * Holds the path after any expansion.
    */
   private String path;
   /**
    * Stays null until the first load, then holds the loaded table for the life of the object.
    */
   private Properties properties;

   /**
    * Creates a PropertyFile to access properties stored in the specified path.
    * See the javadoc for the two parameter constructor for information
    * about how the path is interpreted.
    * @param path String value containing the path to the propertyFile. The
    * path can be specified relative to the execution directory of the application.
    */
   public PropertyFile( String path )
   {
      this( path, true );
   }

   /**
    * Creates a PropertyFile to access properties stored in the specified path.
    * The path value may either be expanded (to become absolute) or not,
    * depending upon the 'doExpand' parameter value.
    * @param path The path to the propertyFile. This path can be
    * specified relative to the location from which the application runs.
    * @param doExpand A boolean value indicating if the path should be
    * expanded relative to the execution directory of the application, or
    * used as is.
    */
   public PropertyFile(String path, boolean doExpand)
   {
      if (doExpand)
      {
         // resolve path relative to execution directory
         this.path = PathResolver.expandPath(path);
      }
      else
      {
         // don't expand path, used as is
         this.path = path;
      }

      // Loads in the constructor. Later reads use the cached values, and changes to the file are
      // not read again.
      ensureLoaded();
   }

   public boolean getBoolean( String name, boolean defaultValue )
   {
      String raw = getString(name);

      return ParseUtil.parseBoolean(raw, defaultValue);
   }

   /**
    * Returns the integer value of the property. If the property is not
    * set, then zero is returned.
    * @param name Name of the integer property that is being queried.
    * @return the integer if found, and zero otherwise
    */
   public int getInt(String name)
   {
      // Missing properties read as 0.
      return getIntOrDefault(name, 0);
   }

   /**
    * Returns the integer value of the property.
    * @param name Name of the integer property that is being queried
    * @param defaultValue Value to return if the property is not found.
    * @return the integer if found, and the default value otherwise
    */
   public int getIntOrDefault(String name, int defaultValue)
   {
      String value = getString(name);

      return ParseUtil.parseInt(value, defaultValue);
   }

   public long getLong( String name, long defaultVal )
   {
      String raw = getString( name );

      return ParseUtil.parseLong(raw, defaultVal);
   }

   /**
    * Returns the string value of a property, or null if the property is not found.
    * @param name Name of the property whose value should be returned
    * @return the value of the property, or null if the property does not exist
    */
   public String getString( String name )
   {
      // Returns null for missing properties.
      return getStringOrDefault(name, null);
   }

   /**
    * Returns the string value of a property, or the default value if the
    * property does not exist.
    * @param key Name of the property whose value should be returned
    * @param defaultValue Value to use if the property is not found
    * @return the value of the property, or the default value if the property
    * does not exist.
    */
   public String getStringOrDefault( String key, String defaultValue )
   {
      this.ensureLoaded();

      // A missing key returns defaultValue. A null key throws NullPointerException.
      String value = properties.getProperty( key, defaultValue );
      // Every lookup is logged along with its value.
      DebugLog2.log(key + " = " + value,
         400);

      return value;
   }

   /**
    * Ensures that the current propeties file is loaded.
    */
   private void ensureLoaded()
   {
      if (properties != null)
         return;

      // Assigned before loading, so a failed load leaves an empty table that is never reloaded.
      properties = new Properties();
      loadFile();
   }

   /**
    * Loads the current properties file into memory.
    */
   private void loadFile()
   {
      try
      {
         DebugLog2.log("Loading properties from: " +this.path,
            400);

         FileInputStream istream = new FileInputStream(this.path);
         try
         {
            // If loading fails partway, entries read before the failure stay in the table.
            properties.load(istream);
         } finally
         {
            istream.close();
         }
      } catch (Exception ex)
      {
         // Errors are logged and not thrown, so a missing file makes every getter return its
         // default.
         DebugLog2.log("Error Loading Properties",
            400);
         DebugLog2.logException(ex, true);
      }
   }
}
