/*
 * Tests ConfigLoader.loadFromString with a subclass of StatusElementHandler that records every
 * callback, checking that elements, attributes, text and end tags arrive in document order with
 * entities, character references and CDATA resolved, and that malformed input raises IOException.
 * The other tests write files under target/test-runs/xmlconfig. One checks that TextFile yields
 * trimmed, non-blank lines decoded as UTF-8. The other checks that DiscConfig reads
 * BDMV/JAR/99999/config.xml below the bluray.vfs.root directory; it replaces that system property
 * for the test and restores it afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;

/**
 * Config and XML documents as the parsers built on StatusElementHandler receive them through
 * ConfigLoader and XmlParser.
 */
public class XmlConfigTest
{
    /** A parser like the program's: a StatusElementHandler that also writes down what it gets. */
    static class Recorder extends StatusElementHandler
    {
        final StringBuffer seen = new StringBuffer();

        public void setElementName(String name) throws Exception
        {
            // The super calls keep StatusElementHandler's own status tracking, which the getStatus
            // assertions below read.
            super.setElementName(name);
            seen.append('<').append(name).append('>');
        }

        public void setAttribute(String name, String value) throws Exception
        {
            super.setAttribute(name, value);
            seen.append('@').append(name).append('=').append(value).append(';');
        }

        public void setStatusCodeText(String text) throws Exception
        {
            super.setStatusCodeText(text);
            seen.append('[').append(text).append(']');
        }

        public void endElement(String name)
        {
            seen.append("</").append(name).append('>');
        }
    }

    @Test(timeout = 10000)
    public void reportsElementsAttributesTextAndStatusInDocumentOrder() throws Exception
    {
        Recorder r = new Recorder();
        // The input covers an XML declaration, a comment containing tags, both quote styles, an
        // empty value, a value holding > and =, a tab and newlines between attributes, a
        // self-closing element, CDATA with ] and ]] inside, text starting with = or >, and a space
        // before a closing >.
        ConfigLoader.loadFromString("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<!-- a comment with <tags> -->\n"
                + "<response a='1' b=\"x 'y'\" c=\"\" d=\">=\">\n"
                + "  <statusCode id=\"404\" type=\"Error\">Not &lt;found&gt; &amp; &quot;gone&quot;"
                + " &apos;A&#66;&#x43;</statusCode>\n"
                + "  <item\tid=\"7\"\n    type=\"Other\" name=\"&amp;x\"/>\n"
                + "  <data><![CDATA[a<b]c]]d]]]></data>\n"
                + "  <eq>=5</eq><gt>> 18</gt>\n"
                + "</response >\n", r);

        // The declaration and comment give no events, a self-closing element still gets an end
        // event, whitespace-only text between elements gives no text event, and CDATA text comes
        // back unchanged.
        assertEquals("<response>@a=1;@b=x 'y';@c=;@d=>=;"
                + "<statusCode>@id=404;@type=Error;[Not <found> & \"gone\" 'ABC]</statusCode>"
                + "<item>@id=7;@type=Other;@name=&x;</item>"
                + "<data>[a<b]c]]d]]</data>"
                + "<eq>[=5]</eq><gt>[> 18]</gt>"
                + "</response>", r.seen.toString());
        // the status is taken from the statusCode element only
        assertEquals(404, r.getStatusId());
        assertEquals("Error", r.getStatusType());
        assertEquals("Not <found> & \"gone\" 'ABC", r.getStatusCode());

        // An undefined entity, an unquoted attribute value and an unterminated character reference
        // must each raise IOException; a normal return reaches fail.
        String[] broken = { "<a>&nbsp;</a>", "<a b=c/>", "<a>&#66" };
        for (int i = 0; i < broken.length; i++)
        {
            try
            {
                ConfigLoader.loadFromString(broken[i], new Recorder());
                fail(broken[i]);
            }
            catch (IOException expected)
            {
            }
        }
    }

    private static void write(File file, String text) throws IOException
    {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    @Test
    public void textFileGivesTheTrimmedNonBlankLinesReadAsUtf8() throws Exception
    {
        File file = new File("target/test-runs/xmlconfig/host.txt").getAbsoluteFile();
        write(file, "  first.example.com \r\n\r\n\t\nsecond-caf\u00e9.example.com\n");
        TextFile hosts = new TextFile(file.getPath());
        assertEquals("first.example.com", hosts.getFirstLine());
        assertEquals("second-caf\u00e9.example.com", hosts.getLine(1));
    }

    @Test
    public void discConfigIsEnabledByItsRentalElement() throws Exception
    {
        String root = System.getProperty("bluray.vfs.root");
        File vfs = new File("target/test-runs/xmlconfig/vfs").getAbsoluteFile();
        File config = new File(vfs, "BDMV/JAR/99999/config.xml");
        System.setProperty("bluray.vfs.root", vfs.getPath());
        try
        {
            // Deleting the file first makes the no-file case hold even when an earlier run left it
            // in place.
            config.delete();
            assertFalse(new DiscConfig().isEnabled());

            // The element is found as rental or Rental, and its position among sibling elements
            // does not matter; y enables and N does not.
            write(config, "<config><Other>Y</Other><rental>y</rental></config>");
            assertTrue(new DiscConfig().isEnabled());

            write(config, "<config><Rental>N</Rental><Other>Y</Other></config>");
            assertFalse(new DiscConfig().isEnabled());
        }
        finally
        {
            // The earlier value is restored, or the property is cleared if none was set, so later
            // tests see the same root.
            if (root == null)
                System.clearProperty("bluray.vfs.root");
            else
                System.setProperty("bluray.vfs.root", root);
        }
    }
}
