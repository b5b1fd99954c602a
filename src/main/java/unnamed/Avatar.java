package unnamed;

/**
 * The avatar picture of a user in a UserAPI answer: its id, name and the uri of the image.
 */
public class Avatar {

    private String id;
    private String name;
    private String uri;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
