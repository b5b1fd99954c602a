/*
 * Fills one ValueHolder from parsed attributes: id on an mfeed tag sets the label, abort on a
 * result tag sets enabled (false as fallback), and bufferSecs sets the level truncated to int, so
 * 2.9 becomes 2.
 */
package unnamed;

public class ResultParser extends StatusElementHandler {

    private ValueHolder result = new ValueHolder();

    public void setAttribute(String name, String value) throws Exception {
        super.setAttribute(name, value);

        if (currentTag.equals("mfeed") && name.equals("id")) {
            result.setLabel(value);
        } else if (currentTag.equals("result") && name.equals("abort")) {
            result.setEnabled(ParseUtil.parseBoolean(value, false));
        } else if ((currentTag.equals("result")) && name.equals("bufferSecs")) {
            result.setLevel((int) ParseUtil.parseFloat(value, 0f));
        }
    }

    public ValueHolder getResult() {
        return result;
    }
}
