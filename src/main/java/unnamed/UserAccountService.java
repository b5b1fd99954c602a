package unnamed;

/**
 * User Account Service. Requests profile information from the server.
 */
public class UserAccountService extends ProbeLoader
{
	private String baseUrl;

	public UserAccountService(String serviceUrl, Refreshable parent)
	{
		super(parent);

		// The service host is inserted as given into a plain HTTP URL.
		this.baseUrl = "http://" + serviceUrl + "/BDLiveServices/service.asmx/UserAPI";
	}

	/**
	 * Requests the account information of the given user.
	 */
	public ProgramInfo fetchAccountInfo(String user) throws Exception
	{
		ProgramInfoBuilder parser = new ProgramInfoBuilder();

		// The user id is sent unchanged in the header but escaped in the body.
		this. headers. setHeader ("Current-User-Id", user);

		StringBuffer request = new StringBuffer();

		request. append ("xmlString=");
		request. append ("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		request. append ("<api type=\"User\" typeId=\"40\" messageType=\"Request\">");
		request. append ("<user type=\"AccountManagement\" typeId=\"10\" action=\"ReceiveOneAccountInfo\">");
		request. append ("<userId>");
		// Escaped so that the user id cannot break the XML: "a&b" becomes "a&amp;b". A null user
		// is appended as the text "null".
		request. append (escapeXml (user));
		request. append ("</userId>");
		request. append ("</user>");
		request. append ("</api>");
		this. request (request. toString (), this. baseUrl, parser);

		return parser.getUserBuilder();

	}

	// escapes the XML special characters of a value; null stays null
	private static String escapeXml(String text)
	{
		// A null value stays null; an empty string gives an empty result.
		if (text == null)
			return null;

		StringBuffer escaped = new StringBuffer();

		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);

			switch (c)
			{
				case '&':
					escaped.append("&amp;");
					break;
				case '<':
					escaped.append("&lt;");
					break;
				case '>':
					escaped.append("&gt;");
					break;
				case '"':
					escaped.append("&quot;");
					break;
				case '\'':
					escaped.append("&apos;");
					break;
				default:
					escaped.append(c);
			}
		}

		return escaped.toString();
	}
}
