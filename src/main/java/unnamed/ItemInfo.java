/*
 * Holds mutable data for one item: title, label, description, a source URL, three flags and a map
 * of extra attributes keyed by string. The flags start false, the strings start null, and every
 * value is set through plain setters.
 */
package unnamed;

import java.util.HashMap;

public class ItemInfo {

    private String title;
    private String label;
    private String description;

    private boolean enabled;
    private boolean visible;
    private boolean locked;
    private String sourceUrl;

    /**
     * Attributes stay in a HashMap, so a key put again overwrites the earlier value, and
     * getAttribute returns null both for an absent key and for a stored null.
     */
    private HashMap attributes = new HashMap();

    /**
     * A new item starts disabled, hidden and unlocked until the setters change it.
     */
    public ItemInfo() {
        this.enabled = false;
        this.visible = false;
        this.locked = false;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return this.title;
    }

    public String getLabel() {
        return this.label;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void putAttribute(String key, Object value) {
        this.attributes.put(key, value);
    }

    public Object getAttribute(String key) {
        return this.attributes.get(key);
    }

}
