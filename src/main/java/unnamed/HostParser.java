package unnamed;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Collects the lines of a plain text file, such as the file naming the service host, as they
 * come through XmlParser: each non-blank line, trimmed, in file order.
 */
public class HostParser extends StatusElementHandler
{
    private ArrayList hosts = new ArrayList();

    public void setStatusCodeText(String text) throws Exception
    {
        super.setStatusCodeText(text);
        StringTokenizer lines = new StringTokenizer(text, "\r\n");
        while (lines.hasMoreTokens())
        {
            String line = lines.nextToken().trim();
            if (line.length() > 0)
            {
                hosts.add(line);
            }
        }
    }

    public ArrayList getHosts()
    {
        return hosts;
    }
}
