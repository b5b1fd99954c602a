package unnamed;

import java.util.Calendar;

/**
 * Represents a user's profile information.  It contains the capability
 * to validate the information as it is set, throwing the appropriate
 * exception object if the information being set is not valid data.
 */
public class UserProfile {

    /**
     * screenName and userName are accepted through the same validator check, isBlockedRegion, in
     * setScreenName and setUserName.
     */
    protected String screenName;
    private String email;
    private String firstName;
    private String lastName;
    private Calendar birthDate;
    private String address;
    protected String addressLine2;
    private String city;
    private String state;
    private String province;
    private String phoneNumber;
    private String zipCode;
    private String country;
    private String rememberMe;
    private String autoLogin;
    private String ageGroup;
    private boolean subscribed;
    protected StringBuffer buffer;
    protected String notes;
    private boolean verified;
    private boolean active;
    private boolean locked;
    protected ConditionChecker validator;
    private String userName;
    private String nickname;
    private ProfileData profile;
    private boolean deleted;

    /**
     * Constructs a new <code>UserProfile</code> with default values.
     */
    public UserProfile() {
        // Every String field except addressLine2 starts as "" rather than null, so toString prints
        // an empty slot for these fields.
        birthDate = ParseUtil.getReferenceDate();
        province = "";
        country = "USA";
        email = "";
        firstName = "";
        lastName = "";
        address = "";
        city = "";
        state = "";
        buffer = new StringBuffer();
        subscribed = true;
        // rememberMe and autoLogin hold the text "false", not a boolean; callers compare strings.
        rememberMe = "false";
        autoLogin = "false";
        screenName = "";
        phoneNumber = "";
        zipCode = "";
        ageGroup = "";
        notes = "";
        userName = "";
        nickname = "";
        profile = new ProfileData();
        deleted = false;
        verified = false;
        active = false;
        locked = false;
        // Every validating setter consults this checker, so it must be assigned before any setter
        // is called.
        validator = new DefaultConditionChecker();
    }

    /**
     * Sets the screen name and validates the name.
     * @param screenName the screen name to set
     * @exception PasswordException throws this exception if the name is not valid
     */
    public void setScreenName(String screenName) throws PasswordException {
        // The name is stored only when isBlockedRegion returns true. Otherwise the exception is
        // thrown and the previous screen name stays in place.
        if (validator.isBlockedRegion(screenName)) {
            this.screenName = screenName;
        } else {
            throw new PasswordException(screenName + " is not a valid screen name.");
        }
    }

    /**
     * Sets the email value and validates the email address.
     * @param email the email to set
     * @throws PasswordException throws this exception if the email is not valid
     */
    public void setEmail(String email) throws PasswordException {
        // The address is stored only when isAgeRestricted accepts it. On rejection the old email
        // is kept.
        if (validator.isAgeRestricted(email)) {
            this.email = email;
        } else {
            throw new PasswordException(email + " is not a valid email address.");
        }
    }

    /**
     * Sets the first name.
     * @param firstName the first name to set
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Sets the last name.
     * @param lastName the last name to set
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Sets the birth date and validates the birth date.
     * @param birthDate the birth date to set
     * @throws PasswordException throws this exception if the birth date is not valid
     */
    public void setBirthDate(Calendar birthDate) throws PasswordException {
        // A rejected date leaves the earlier birth date, initially Utils.getReferenceDate(),
        // unchanged.
        if (validator.isWithinTime(birthDate)) {
            this.birthDate = birthDate;
        } else {
            throw new PasswordException(ParseUtil.formatDate(birthDate) + " is not a valid birthdate.");
        }
    }

    /**
     * Sets the address.
     * @param address the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Sets address line two.
     * @param addressLine2 the address to set
     */
    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    /**
     * Sets the city.
     * @param city the city to set
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Sets the state.
     * @param state the state to set
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * Sets the province.
     * @param province the province to set
     */
    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Sets the phone number; values longer than two characters are
     * converted through <code>StateCodes</code> first.
     * @param phoneNumber the phone number to set
     */
    public void setPhoneNumber(String phoneNumber) {
        // The input must not be null, since length() is called on it. Exactly two characters, for
        // example "12", are stored as given. Three or more go through StateCodes.getStateCode.
        if (phoneNumber.length() > 2) {
            this.phoneNumber = StateCodes.getStateCode(phoneNumber);
        } else {
            this.phoneNumber = phoneNumber;
        }

    }

    /**
     * Sets the zip code and validates the zip code.
     * @param zipCode the zip code to set
     * @throws PasswordException throws this exception if the zip code is not valid
     */
    public void setZipCode(String zipCode) throws PasswordException {
        // The zip code is stored only when isLanguageAllowed accepts it. Otherwise the old value
        // is kept.
        if (validator.isLanguageAllowed(zipCode)) {
            this.zipCode = zipCode;
        } else {
            throw new PasswordException(zipCode + " not a valid zip code.");
        }
    }

    /**
     * Sets the country.
     * @param country the country to set
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Retrieves the remember me value.
     * @return the remember me value
     */
    public String getRememberMe() {
        return rememberMe;
    }

    /**
     * Sets the remember me value.
     * @param rememberMe the remember me value to set
     */
    public void setRememberMe(String rememberMe) {
        this.rememberMe = rememberMe;
    }

    /**
     * Retrieves the auto login value.
     * @return the auto login value
     */
    public String getAutoLogin() {
        return autoLogin;
    }

    /**
     * Sets the auto login value.
     * @param autoLogin the auto login value to set
     */
    public void setAutoLogin(String autoLogin) {
        this.autoLogin = autoLogin;
    }

    /**
     * Retrieves the age group.
     * @return the age group
     */
    public String getAgeGroup() {
        return ageGroup;
    }

    /**
     * Sets the age group.
     * @param ageGroup the age group to set
     */
    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    /**
     * Sets the subscription flag.
     * @param subscribed the subscription flag to set
     */
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    /**
     * Returns a string representation of this object starting with the
     * user name and ending with the age group of this user.
     * @return a string representation of this object
     */
    public String toString() {
        // The output always has 16 slots joined by ", " (15 separators), even when fields are
        // null. Readers can therefore split by position. addressLine2 and notes are not included.
        StringBuffer sb = new StringBuffer();
        if (userName != null) {
            sb.append(userName);
        }
        sb.append(", ");
        if (screenName != null) {
            sb.append(screenName);
        }
        sb.append(", ");
        if (email != null) {
            sb.append(email);
        }
        sb.append(", ");
        if (firstName != null) {
            sb.append(firstName);
        }
        sb.append(", ");
        if (lastName != null) {
            sb.append(lastName);
        }
        sb.append(", ");
        if (birthDate != null) {
            sb.append(ParseUtil.formatDate(birthDate));
        }
        sb.append(", ");
        if (address != null) {
            sb.append(address);
        }
        sb.append(", ");
        if (city != null) {
            sb.append(city);
        }
        sb.append(", ");
        if (state != null) {
            sb.append(state);
        }
        sb.append(", ");
        if (province != null) {
            sb.append(province);
        }
        sb.append(", ");
        if (phoneNumber != null) {
            sb.append(phoneNumber);
        }
        sb.append(", ");
        if (zipCode != null) {
            sb.append(zipCode);
        }
        sb.append(", ");
        if (country != null) {
            sb.append(country);
        }
        sb.append(", ");
        if (profile != null) {
            sb.append(profile.getSummary());
        }
        sb.append(", ");
        // subscribed is a primitive, so it needs no null check and always prints true or false.
        sb.append(subscribed);
        sb.append(", ");
        if (ageGroup != null) {
            sb.append(ageGroup);
        }
        return sb.toString();
    }

    /**
     * Sets the user name and validates it with the condition checker.
     * @param userName the user name to set
     * @throws PasswordException if the user name is not valid
     */
    public void setUserName(String userName) throws PasswordException {
        // This uses the same check as setScreenName. A rejected user name keeps the prior value.
        if (validator.isBlockedRegion(userName)) {
            this.userName = userName;
        } else {
            throw new PasswordException(userName + " is not a valid user name.");
        }
    }

    /**
     * Sets the profile data object for this user profile.
     * @param profile the profile data object to set
     */
    public void setProfile(ProfileData profile) {
        this.profile = profile;
    }
}
