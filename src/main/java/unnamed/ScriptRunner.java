package unnamed;

import javax.tv.xlet.XletContext;

/**
 * Handles descriptor operations.
 */
public class ScriptRunner {
    /** Reference to the handler instance. */
    private static SelectionListener handler;
    /** Specifies what version of the API is being supported. */
    private static int version = -1;
    /** Used to generate action objects based on descriptor parameters. */
    private static CommandFactory scriptLoader;
    /** Used to parse the descriptor xml. */
    private static ProjectXmlBuilder scriptParser;

    /**
     * Registers the handler instance and loads the
     * default export GPR config.
     *
     * @param context containier context
     * @param handler api handler instance
     * @param version api version
     */
    public static void init(final XletContext context, final SelectionListener handler, final int version) {
        // init must run before parseScript. version -1 and a null handler mark the uninitialized
        // state.
        ScriptWriter.setContext(context);
        ScriptRunner.handler = handler;
        ScriptRunner.version = version;
        ExportGprConfig.loadDefaultConfig();
    }



    /**
     * Parses an action from the descriptor xml given the parameters.
     *
     * @param data message parameters
     * @return action object parsed from parameters, null on parse failure
     * @throws Exception if the parser is not initialized
     */
    public static PropertyOp parseScript(final String uid, final String host, final String data) throws Exception {
        // Throws only when uninitialized. Any parse failure returns null, so callers must check
        // for null.
        checkInitialized();
        try {
            // scriptParser is static and shared by all calls. Its root is reset per call, so calls
            // must not overlap.
            scriptParser.createRoot(uid, host, data);

            ConfigLoader.loadFromString(data, scriptParser);

            return scriptLoader.createAction(scriptParser.getRoot(), handler, version);
        } catch (Exception ie) {
            System.out.println("Exception parsing script: " + ie.getMessage());
            return null;
        }

    }

    public static boolean isSupported() {
        // Needs profile 2, VFS support and an unrestricted environment, all at once.
        return ScriptRunner.isProfile2()
                && BdEnvironment.isVfsSupported()
                && !BdEnvironment.isLocalStorageDisabled();
    }

    private static void checkInitialized() throws Exception {
        if (!isInitialized()) {
            throw new XletException("Script Parser is not initialized.");
        }
    }

    private static boolean isInitialized() {
        return version != -1 && handler != null;
    }

    /**
     * Determines if the disc profile supports API operations.
     *
     * @return true if profile2, otherwise false
     */
    private static boolean isProfile2() {
        // Must be exactly "YES". A missing property gives null and therefore false.
        return "YES".equals(getProperty("bluray.profile.2"));
    }


    /**
     * Gets the value of a property.
     *
     * @param s property name
     * @return string value of the property, null on failure
     */
    private static String getProperty(final String s) {
        // Exceptions from System.getProperty, such as a SecurityException, are swallowed and give
        // null.
        String value = null;
        try {
            value = System.getProperty(s);
        } catch (Exception e) {
        }

        return value;
    }


    static{
        scriptLoader = new CommandFactory();

        scriptParser = new ProjectXmlBuilder();
    }

}
