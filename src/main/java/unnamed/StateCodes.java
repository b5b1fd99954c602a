/*
 * Maps full United States state names, plus Washington D.C., to their two-letter postal codes
 * through a fixed table of 51 name and code pairs kept in alphabetical order by name.
 */
package unnamed;

public class StateCodes
{
   /**
    * Each name is unique, so order affects only how long a lookup scans.
    */
   private static final StateEntry[] states = {
      new StateEntry("Alabama", "AL"),
      new StateEntry("Alaska", "AK"),
      new StateEntry("Arizona", "AZ"),
      new StateEntry("Arkansas", "AR"),
      new StateEntry("California", "CA"),
      new StateEntry("Colorado", "CO"),
      new StateEntry("Connecticut", "CT"),
      new StateEntry("Delaware", "DE"),
      new StateEntry("Florida", "FL"),
      new StateEntry("Georgia", "GA"),
      new StateEntry("Hawaii", "HI"),
      new StateEntry("Idaho", "ID"),
      new StateEntry("Illinois", "IL"),
      new StateEntry("Indiana", "IN"),
      new StateEntry("Iowa", "IA"),
      new StateEntry("Kansas", "KS"),
      new StateEntry("Kentucky", "KY"),
      new StateEntry("Louisiana", "LA"),
      new StateEntry("Maine", "ME"),
      new StateEntry("Maryland", "MD"),
      new StateEntry("Massachusetts", "MA"),
      new StateEntry("Michigan", "MI"),
      new StateEntry("Minnesota", "MN"),
      new StateEntry("Mississippi", "MS"),
      new StateEntry("Missouri", "MO"),
      new StateEntry("Montana", "MT"),
      new StateEntry("Nebraska", "NE"),
      new StateEntry("Nevada", "NV"),
      new StateEntry("New Hampshire", "NH"),
      new StateEntry("New Jersey", "NJ"),
      new StateEntry("New Mexico", "NM"),
      new StateEntry("New York", "NY"),
      new StateEntry("North Carolina", "NC"),
      new StateEntry("North Dakota", "ND"),
      new StateEntry("Ohio", "OH"),
      new StateEntry("Oklahoma", "OK"),
      new StateEntry("Oregon", "OR"),
      new StateEntry("Pennsylvania", "PA"),
      new StateEntry("Rhode Island", "RI"),
      new StateEntry("South Carolina", "SC"),
      new StateEntry("South Dakota", "SD"),
      new StateEntry("Tennessee", "TN"),
      new StateEntry("Texas", "TX"),
      new StateEntry("Utah", "UT"),
      new StateEntry("Vermont", "VT"),
      new StateEntry("Virginia", "VA"),
      new StateEntry("Washington", "WA"),
      new StateEntry("Washington D.C.", "DC"),
      new StateEntry("West Virginia", "WV"),
      new StateEntry("Wisconsin", "WI"),
      new StateEntry("Wyoming", "WY")
   };

   public static String getStateCode( String stateName )
   {
      // Linear scan returning the first entry whose name equals the argument ignoring case, so
      // "new york" gives "NY"; names must match whole, so "Washington" gives "WA" while
      // "Washington DC" without the dots matches nothing.
      for ( int i = 0; i < states.length; i++ )
      {
         if (states[i].getName().equalsIgnoreCase(stateName))
         {
            return states[i].getCode();
         }
      }
      // Unknown names, and null since equalsIgnoreCase is false for it, give an empty string
      // rather than null, so callers must test for empty.
      return "";
   }
}
