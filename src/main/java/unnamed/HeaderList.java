package unnamed;

import java.util.ArrayList;

/**
 * The HTTP request headers of a service request, in the order they were added. Names are
 * compared ignoring case, as HTTP does.
 */
public class HeaderList {

    private ArrayList names = new ArrayList();
    private ArrayList values = new ArrayList();

    /**
     * Appends a header, even when one of that name is already in the list.
     */
    public void addHeader(String name, String value) {
        names.add(name);
        values.add(value);
    }

    /**
     * Replaces the value of the first header of that name, or appends the header when there is
     * none.
     */
    public void setHeader(String name, String value) {
        int index = indexOf(name);
        if (index < 0) {
            addHeader(name, value);
        } else {
            values.set(index, value);
        }
    }

    /**
     * Same as setHeader.
     */
    public void put(String name, String value) {
        setHeader(name, value);
    }

    /**
     * Removes every header of that name; nothing happens when there is none.
     */
    public void remove(String name) {
        int index = indexOf(name);
        while (index >= 0) {
            names.remove(index);
            values.remove(index);
            index = indexOf(name);
        }
    }

    public int getHeaderCount() {
        return names.size();
    }

    public String getHeaderName(int index) {
        return (String) names.get(index);
    }

    public String getHeaderValue(int index) {
        return (String) values.get(index);
    }

    private int indexOf(String name) {
        for (int i = 0; i < names.size(); i++) {
            if (((String) names.get(i)).equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }
}
