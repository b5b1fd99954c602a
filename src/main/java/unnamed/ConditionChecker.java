/*
 * Declares five yes-or-no checks for an implementing class to answer: on a rating, a local time
 * zone, an age, a language and a local Calendar time.
 */
package unnamed;

import java.util.Calendar;

public interface ConditionChecker 
{
 
    public boolean isAllowedRating( String rating );

    public boolean isBlockedRegion( String localTimeZone );

    public boolean isAgeRestricted( String age );

    public boolean isLanguageAllowed( String language );
    
    public boolean isWithinTime( Calendar localTime );
}
