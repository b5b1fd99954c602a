package unnamed;

/**
 * Anything that shows a text that can be replaced.
 */
public interface TextItem {

    public void setText(String text);
}
