package unnamed;

/**
 * Receiver of an XML document or service response: XmlParser reports the document's elements,
 * attributes and text to it, and ConnectionManager then reads the status (id, type and text of the
 * statusCode element) it collected.
 */
public interface Payload
{
    /** A start tag was read; attributes of this element follow. */
    void setElementName(String name) throws Exception;

    void setAttribute(String name, String value) throws Exception;

    /** Text or CDATA content of the element currently open. */
    void setStatusCodeText(String text) throws Exception;

    /** An end tag, or the end of a self-closing tag, was read. */
    void endElement(String name);

    /** The id of the response's statusCode element; 100 means success. */
    int getStatusId();

    /** Its type (severity), such as "Error", "Warning" or "Information". */
    String getStatusType();

    /** Its text. */
    String getStatusCode();
}
