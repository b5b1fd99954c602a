package unnamed;

/**
 * The profile text kept with a user account (the login record holds it as a string); empty
 * until one is given.
 */
public class ProfileData {

    private String summary;

    public ProfileData() {
        this("");
    }

    public ProfileData(String summary) {
        this.summary = summary;
    }

    /**
     * The profile text, as UserProfile.toString prints it.
     */
    public String getSummary() {
        return summary;
    }
}
