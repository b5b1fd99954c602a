package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;

/**
 * Loads an XML document from a file, a reader, a string or a URL and runs it through XmlParser
 * into the given handler. Files and URLs are read as UTF-8 and closed afterwards; a reader passed
 * in stays open for its owner to close.
 */
public class ConfigLoader
{
    public static void loadFromReader(Reader reader, Payload handler) throws Exception
    {
        new XmlParser().parse(reader, handler);
    }

    public static void loadFromString(String data, Payload handler) throws Exception
    {
        loadFromReader(new StringReader(data), handler);
    }

    public static void loadFromFile(File file, Payload handler) throws Exception
    {
        Reader reader = openReader(new FileInputStream(file));
        try
        {
            loadFromReader(reader, handler);
        }
        finally
        {
            reader.close();
        }
    }

    /**
     * Raw input is recorded for the log as XmlParser.parse decides (at debug level 400).
     *
     * @return the content length the server reported, or -1 when it sent none
     */
    public static long loadFromUrl(URL url, Payload handler) throws Exception
    {
        URLConnection connection = url.openConnection();
        Reader reader = openReader(connection.getInputStream());
        try
        {
            new XmlParser().parse(reader, handler);
        }
        finally
        {
            reader.close();
        }
        return connection.getContentLength();
    }

    /**
     * @param record whether the raw input is recorded and logged; large documents such as
     *        manifests and resource lists are loaded with false
     * @return the content length the server reported, or -1 when it sent none
     */
    public static long loadFromUrl(URL url, Payload handler, boolean record) throws Exception
    {
        URLConnection connection = url.openConnection();
        Reader reader = openReader(connection.getInputStream());
        try
        {
            new XmlParser().parseWithRecording(reader, handler, record);
        }
        finally
        {
            reader.close();
        }
        return connection.getContentLength();
    }

    private static Reader openReader(InputStream in) throws IOException
    {
        return new BufferedReader(new InputStreamReader(in, "UTF-8"));
    }
}
