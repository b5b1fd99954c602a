package unnamed;

public class PasswordLock extends UserProfile {
    protected boolean enabled = false;
    protected boolean visible = false;
    /**
     * The account's id, the UUID the BD-Live services know the user by.
     */
    protected String id = "";
    protected boolean primary = false;
    protected String gender = "";
    protected String streetAddress2 = "";
    protected Avatar avatar = null;

    public PasswordLock() {
        // These two ids are what setFlag compares against.
        setRememberMe("9999901A-A9BD-4778-A94E-2A8CDA8FB882");
        setAutoLogin("9999902A-A9BD-4778-A94E-2A8CDA8FB882");
    }

    public void setFlag(String id, boolean state) {
        // Ids are compared ignoring case. An id that matches neither leaves both flags unchanged.
        if (getRememberMe().equalsIgnoreCase(id))
            setEnabled(state);
        else if (getAutoLogin().equalsIgnoreCase(id))
            setVisible(state);
    }

    /**
     * Sets the enabled flag.
     *
     * @param state new value of the flag
     */
    public void setEnabled(boolean state) {
        enabled = state;
    }

    /**
     * Sets the visible flag.
     *
     * @param visible new value of the flag
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return id;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setStreetAddress2(String streetAddress2) {
        this.streetAddress2 = streetAddress2;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    /**
     * Sets this password if it complies with the validator.
     *
     * @param password the password to set
     * @throws PasswordException if the password fails validation
     */
    public void setPassword(String password) throws PasswordException {
        // Validation comes first, so a rejected password leaves all fields untouched.
        if (!validator.isAllowedRating(password))
            throw new PasswordException("The password is not valid.");
        notes = password;
        // The masked form has one asterisk per character; for example, "abc" becomes "***".
        buffer = new StringBuffer();
        for (int i = 0; i < password.length(); i++)
            buffer.append("*");
        addressLine2 = ParseUtil.copyrightHash(password);
    }
}
