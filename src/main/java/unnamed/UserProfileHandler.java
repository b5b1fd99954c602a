/*
 * Builds PasswordLock user records from profile XML through the StatusElementHandler callbacks. An
 * id attribute on a user element creates a record, appends it to users and makes it currentUser,
 * and the text of later elements is written into that record by tag name. An avatar element
 * attaches a fresh Avatar to the current user, and an optin element's id is remembered for the
 * optin text that follows. A user's id attribute must arrive before its fields, since each setter
 * acts on currentUser.
 */
package unnamed;

import java.util.ArrayList;

public class UserProfileHandler extends StatusElementHandler {
    private String userId = "";
    private String optinId = "";
    private ArrayList users = new ArrayList();
    private PasswordLock currentUser;
    private Avatar avatar = null;

    public void setStatusCodeText(String value) throws Exception {
        super.setStatusCodeText(value);
        // Null and whitespace-only text is ignored, so indentation between elements never
        // overwrites a field.
        if (value != null && value.trim().length() != 0) {
            try {
                if (currentTag.equals("userName")) {
                    currentUser.setUserName(value);
                } else if (currentTag.equals("password")) {
                    currentUser.setPassword(value);
                } else if (currentTag.equals("firstName")) {
                    currentUser.setFirstName(value);
                } else if (currentTag.equals("lastName")) {
                    currentUser.setLastName(value);
                } else if (currentTag.equals("emailAddress")) {
                    currentUser.setEmail(value);
                } else if (currentTag.equals("isPrimary")) {
                    currentUser.setPrimary(ParseUtil.parseBoolean(value, false));
                } else if (currentTag.equals("birthdate")) {
                    currentUser.setBirthDate(ParseUtil.parseDate(value, ParseUtil.getReferenceDate()));
                } else if (currentTag.equals("gender")) {
                    currentUser.setGender(value);
                } else if (currentTag.equals("streetAddress")) {
                    currentUser.setAddress(value);
                } else if (currentTag.equals("streetAddress2")) {
                    currentUser.setStreetAddress2(value);
                } else if (currentTag.equals("city")) {
                    currentUser.setCity(value);
                } else if (currentTag.equals("state")) {
                    currentUser.setState(value);
                } else if (currentTag.equals("zip")) {
                    currentUser.setZipCode(value);
                } else if (currentTag.equals("screenName")) {
                    currentUser.setScreenName(value);
                } else if (currentTag.equals("countryCode")) {
                    currentUser.setCountry(value);
                } else if (currentTag.equals("Name")) {
                    // Name goes to the most recent avatar; avatar is not reset per user, so it
                    // stays set once any avatar has been seen.
                    if (avatar != null) {
                        avatar.setName(value);
                    }
                } else if (currentTag.equals("optin")) {
                    // The flag is true only for "yes" in any case, and it is stored under the last
                    // optin id seen.
                    currentUser.setFlag(optinId, "yes".equalsIgnoreCase(value));
                }
            } catch (PasswordException e) {
                DebugLog2.logException(e, false);
            }
        }
    }

    public void setElementName(String qName) throws Exception {
        super.setElementName(qName);
        // An avatar's attributes come in any order, so it starts with its element.
        if (qName.equals("avatar")) {
            avatar = new Avatar();
            currentUser.setAvatar(avatar);
        }
    }

    public void setAttribute(String name, String value) throws Exception {
        super.setAttribute(name, value);
        if (currentTag.equals("user")) {
            // Only the id attribute opens a new record; a user element without one leaves the
            // earlier user current.
            if (name.equals("id")) {
                currentUser = new PasswordLock();
                users.add(currentUser);
                currentUser.setId(value);
                userId = value;
            }
        } else if (currentTag.equals("avatar")) {
            if (name.equals("id")) {
                avatar.setId(value);
            } else if (name.equals("uri")) {
                avatar.setUri(value);
            }
        } else if (currentTag.equals("optin")) {
            if (name.equals("id")) {
                optinId = value;
            }
        }
    }

    public PasswordLock getCurrentUser() {
        return currentUser;
    }
}
