/*
 * Logs each attribute and element name of a reporting response at level 2 and does nothing else
 * with them.
 */
package unnamed;

public class ReportingHandler extends StatusElementHandler
{
    public void setAttribute(String node, String val) throws Exception
    {
        Logger.log(2, "Reporting response attribute: " + node + " " + val);
    }

    public void setElementName(String node) throws Exception
    {
        Logger.log(2, "Reporting response elementFound: " + node);
    }
}
