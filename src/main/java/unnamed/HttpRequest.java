/*
 * Sends one HTTP request through HttpURLConnection and keeps the connection and streams so they
 * can be read and closed later. execute() opens the connection, applies the method, flags and
 * headers, lets configureConnection adjust it, writes an optional UTF-8 body, opens the response
 * stream, scans headers for Date and returns the status code. post() wraps this for POST with
 * output, input and redirects enabled. getServerTimestamp() and getResponseReader() only make
 * sense after execute().
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {
    private HttpURLConnection connection;
    /**
     * Stays empty unless a Date header turns up among the entries that readResponseHeaders
     * inspects.
     */
    private String serverTimestamp = "";
    private InputStream inputStream;
    private OutputStream outputStream;

    public int execute(URL url, HeaderList headers, String method, boolean doOutput, boolean doInput, boolean followRedirects, String body) throws Exception {
        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        connection.setDoOutput(doOutput);
        connection.setDoInput(doInput);
        connection.setInstanceFollowRedirects(followRedirects);
        // Request properties must be set before any stream is opened, because HttpURLConnection
        // refuses them once it is connected.
        applyRequestHeaders(headers);
        // Runs after the headers and before the body or response stream opens the connection, so
        // an override can still change request settings.
        configureConnection(connection);
        if (body != null) {
            writeXmlBody(body);
        }
        // getInputStream connects if needed and, for HttpURLConnection, throws on error statuses
        // of 400 and above, so those responses end in an exception rather than a returned code.
        inputStream = connection.getInputStream();
        readResponseHeaders();
        return readResponseCode();
    }

    protected void configureConnection(HttpURLConnection connection) throws Exception {
    }

    private int readResponseCode() throws IOException {
        int responseCode = connection.getResponseCode();
        DebugLog2.log("HTTP Response Code = " + responseCode, 300);
        return responseCode;
    }

    private void readResponseHeaders() {
        DebugLog2.log("Response Headers: ", 300);
        int index = 0;
        // Only the first ten header indexes are examined. Index 0 is usually the status line, with
        // a null key and a non-null value, so only both being null ends the loop early.
        while (index < 10) {
            String key = connection.getHeaderFieldKey(index);
            String value = connection.getHeaderField(index);
            // The key match ignores case; a later Date entry overwrites an earlier one.
            if (key != null && key.equalsIgnoreCase("Date")) {
                serverTimestamp = value;
                DebugLog2.log("serverResponseTimeStamp = " + serverTimestamp, 300);
            }
            if (key == null && value == null) {
                break;
            }
            index++;
        }
    }

    private void applyRequestHeaders(HeaderList headers) {
        DebugLog2.log("Request Headers: ", 300);
        for (int i = 0; i < headers.getHeaderCount(); i++) {
            String name = headers.getHeaderName(i);
            String value = headers.getHeaderValue(i);
            DebugLog2.log("" + name + " = " + value, 300);
            connection.setRequestProperty(name, value);
        }
    }

    public int post(String urlString, HeaderList headers, String body) throws Exception {
        return post(new URL(urlString), headers, body);
    }

    public int post(URL url, HeaderList headers, String body) throws Exception {
        DebugLog2.log("POST url = " + url, 400);
        return execute(url, headers, "POST", true, true, true, body);
    }

    public String getServerTimestamp() {
        return serverTimestamp;
    }

    public BufferedReader getResponseReader() throws IOException {
        // Needs connection from execute(); the body is decoded as UTF-8 whatever charset the
        // response declares.
        InputStreamReader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
        BufferedReader bufferedReader = new BufferedReader(reader);
        return bufferedReader;
    }

    private void writeXmlBody(String xml) throws Exception {
        DebugLog2.log("Request XML: " + xml, 300);
        outputStream = connection.getOutputStream();
        OutputStreamWriter writer = new OutputStreamWriter(outputStream, "UTF-8");
        writer.write(xml);
        writer.flush();
        writer.close();
        outputStream.close();
    }

    public void close() {
        DebugLog2.log("Network.close() start", 300);
        // Each resource is closed in its own try, so a failure in one does not skip the others;
        // exceptions are logged, not thrown.
        try {
            DebugLog2.log("httpURLConnection.disconnect() start", 300);
            if (connection != null) {
                connection.disconnect();
            }
            DebugLog2.log("httpURLConnection.disconnect() end", 300);
        } catch (Exception e) {
            DebugLog2.logException(e);
        }
        try {
            DebugLog2.log("inputStream.close() start", 300);
            if (inputStream != null) {
                inputStream.close();
            }
            DebugLog2.log("inputStream.close() end", 300);
        } catch (Exception e2) {
            DebugLog2.logException(e2);
        }
        try {
            DebugLog2.log("outputStream.close() start", 300);
            if (outputStream != null) {
                outputStream.close();
            }
            DebugLog2.log("outputStream.close() end", 300);
        } catch (Exception e3) {
            DebugLog2.logException(e3);
        }
        DebugLog2.log("Network.close() end", 300);
    }
}
