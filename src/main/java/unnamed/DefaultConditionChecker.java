package unnamed;

import java.util.Calendar;

/**
 * The checks UserProfile and PasswordLock apply to the values set on them: names, email
 * address, zip code, birth date and password.
 */
public class DefaultConditionChecker implements ConditionChecker {

    /**
     * A password is accepted when it is at least one character long.
     */
    public boolean isAllowedRating(String password) {
        return password != null && password.length() > 0;
    }

    /**
     * A user or screen name is accepted when it is not blank.
     */
    public boolean isBlockedRegion(String name) {
        return name != null && name.trim().length() > 0;
    }

    /**
     * An email address is accepted when it has one '@' with text before it, and a domain after
     * it that holds a '.' neither first nor last, and no whitespace anywhere.
     */
    public boolean isAgeRestricted(String email) {
        if (email == null) {
            return false;
        }
        int at = email.indexOf('@');
        if (at <= 0 || at != email.lastIndexOf('@')) {
            return false;
        }
        for (int i = 0; i < email.length(); i++) {
            if (Character.isWhitespace(email.charAt(i))) {
                return false;
            }
        }
        String domain = email.substring(at + 1);
        int dot = domain.indexOf('.');
        return dot > 0 && !domain.endsWith(".");
    }

    /**
     * A zip code is accepted in the US forms "12345" and "12345-6789".
     */
    public boolean isLanguageAllowed(String zipCode) {
        if (zipCode == null) {
            return false;
        }
        if (zipCode.length() != 5 && zipCode.length() != 10) {
            return false;
        }
        for (int i = 0; i < zipCode.length(); i++) {
            char c = zipCode.charAt(i);
            if (i == 5) {
                if (c != '-') {
                    return false;
                }
            } else if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * A birth date is accepted when it is given and does not lie in the future.
     */
    public boolean isWithinTime(Calendar birthDate) {
        return birthDate != null && !birthDate.after(Calendar.getInstance());
    }
}
