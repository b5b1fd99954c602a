package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Timer;

import org.bluray.system.RegisterAccess;
import org.bluray.vfs.PreparingFailedException;

/**
 * Checks a BD-Live bootloader service for content updates and downloads them.
 */
public class SoftwareUpdater {
    private boolean secure;
    private boolean force;
    protected int sessionId;
    private String bootloaderUrl;
    private boolean timedOut;
    protected String host;
    private final int POLL_INTERVAL = 200;
    protected ResourceUpdateHandler downloader;
    private Refreshable listener;
    private String language;
    protected String propertiesFile;
    protected DeviceInfoProperties netClient;
    protected int timeout;
    protected int gprIndex;
    private DiscConfig discInfo;
    private static final String UPDATE_PROPERTIES_PATH = new StringBuffer().append(File.separator).append("BDMV").append(File.separator).append("JAR").append(File.separator).append("88888").append(File.separator).append("update.properties").toString();

    /**
     * Constructs a SoftwareUpdater with session id 0.
     *
     * @param aForce      whether to force the download
     * @param aTimeout    timeout in milliseconds for the bootloader request
     * @param aRoot       path to the PRF file containing the server host
     * @param aListener   listener notified when the timeout expires
     * @param someHeaders HTTP headers to use in requests
     * @param aProfile    profile identifier string
     * @param aService    service identifier string
     * @param props       path of the update properties file, relative to the VFS root
     * @throws Exception if initialization fails (I/O, parsing, etc.)
     */
    public SoftwareUpdater(boolean aForce, int aTimeout, String aRoot, Refreshable aListener, HeaderList someHeaders, String aProfile, String aService, String props) throws Exception {
        this(aForce, 0, aTimeout, aRoot, aListener, someHeaders, aProfile, aService, props);
    }

    /**
     * Constructs a SoftwareUpdater that sends disc and player details and counts
     * bootloader calls in GPR 888.
     *
     * @param aForce      whether to force the download
     * @param aGpr        session id passed to the resource update handler
     * @param aTimeout    timeout in milliseconds for the bootloader request
     * @param aRoot       path to the PRF file containing the server host
     * @param aListener   listener notified when the timeout expires
     * @param someHeaders HTTP headers to use in requests
     * @param aProfile    profile identifier string
     * @param aService    service identifier string
     * @param props       path of the update properties file, relative to the VFS root
     * @throws Exception if initialization fails (I/O, parsing, etc.)
     */
    public SoftwareUpdater(boolean aForce, int aGpr, int aTimeout, String aRoot, Refreshable aListener, HeaderList someHeaders, String aProfile, String aService, String props) throws Exception {
        this(true, aForce, aGpr, aTimeout, aRoot, aListener, someHeaders, aProfile, aService, props, 888);
    }

    /**
     * Primary constructor initializing all required parameters and resources.
     *
     * @param useContent  whether to include disc and player details in update requests
     * @param aForce      whether to force the download
     * @param aGpr        session id passed to the resource update handler
     * @param aTimeout    timeout in milliseconds for the bootloader request
     * @param aRoot       path to the PRF file containing the server host
     * @param aListener   listener notified when the timeout expires
     * @param someHeaders HTTP headers to use in requests
     * @param aProfile    profile identifier string
     * @param aService    service identifier string
     * @param props       path of the update properties file, relative to the VFS root
     * @param aNotUsed    GPR index used to count bootloader calls
     * @throws Exception if initialization fails (I/O, parsing, etc.)
     */
    public SoftwareUpdater(boolean useContent, boolean aForce, int aGpr, int aTimeout, String aRoot, Refreshable aListener, HeaderList someHeaders, String aProfile, String aService, String props, int aNotUsed) throws Exception {
        this.secure = useContent;
        this.force = aForce;
        this.sessionId = aGpr;
        this.timeout = aTimeout;
        this.host = new TextFile(aRoot).getFirstLine();
        this.bootloaderUrl = new StringBuffer().append("http://").append(this.host).append("/BDLiveServices/service.asmx/BootLoader").toString();
        TraceLog.log(new StringBuffer().append("host from PRF = ").append(this.host).toString(), 400);
        this.listener = aListener;
        this.netClient = new DeviceInfoProperties(someHeaders, aProfile, aService);
        this.propertiesFile = props;
        this.gprIndex = aNotUsed;
        this.language = "eng";
        this.discInfo = new DiscConfig();
    }

    /**
     * Runs the update if the player is profile 2 and local storage is usable.
     *
     * @return true if the update ran successfully, false otherwise
     */
    public boolean isSupported() {
        if (!BdEnvironment.isProfile2()) {
            TraceLog.log("Player is not profile 2.", 400);
            return false;
        } else if (BdEnvironment.isLocalStorageDisabled() || !BdEnvironment.isVfsSupported()) {
            return false;
        } else {
            return runUpdate();
        }
    }

    /**
     * Sends the bootloader request and parses its response.
     *
     * @return true if successful, false otherwise
     */
    public boolean runUpdate() {
        try {
            performUpdate();
            return true;
        } catch (Exception error) {
            TraceLog.logException(error, false);
            return false;
        }
    }

    /**
     * Executes the bootloader request and parses the response unless the timeout expired first.
     *
     * @throws Exception if the request fails
     */
    private void performUpdate() throws Exception {
        Timer timeoutTimer = new Timer();
        try {
            HttpRequest request = new HttpRequest();
            timeoutTimer.schedule(new RefreshTask3(this), this.timeout);
            requestBootloader(request);
            if (!isTimedOut()) {
                timeoutTimer.cancel();
                downloadUpdate(request);
            } else {
                throw new IOException("Bootloader request timed out");
            }
        } catch (Exception error3) {
            timeoutTimer.cancel();
            throw error3;
        }
    }

    /**
     * Reads the current update version from the properties file.
     * Defaults to "0" if the file is missing or unreadable.
     *
     * @return current version string or "0" if unknown
     */
    public String readVersionFromFile() {
        Properties properties = new Properties();
        try {
            FileInputStream in = new FileInputStream(new StringBuffer().append(BdEnvironment.getVfsRootFile()).append(this.propertiesFile).toString());
            try {
                properties.load(in);
            } finally {
                in.close();
            }
            return properties.getProperty("updateVersion", "0");
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Sends a POST request to the bootloader endpoint.
     * Throws if response code is not HTTP 200 OK.
     *
     * @param request the HttpRequest object to use
     * @throws Exception if the bootloader request fails
     */
    private void requestBootloader(HttpRequest request) throws Exception {
        int response = request.post(this.bootloaderUrl, this.netClient, buildRequestXml(readVersionFromFile(), nextBootloaderCount(), this.secure));
        if (response != 200) {
            throw new ErrorCodeException("HTTP error ", response);
        }
    }

    /**
     * Increments the bootloader call count in a GPR and returns the new value.
     *
     * @return the updated bootloader call count
     */
    private int nextBootloaderCount() {
        int count = RegisterAccess.getInstance().getGPR(this.gprIndex) + 1;
        RegisterAccess.getInstance().setGPR(this.gprIndex, count);
        return count;
    }

    /**
     * Parses the bootloader response into a new resource update handler.
     *
     * @param request the HttpRequest containing the bootloader response
     * @throws Exception if parsing fails or the response indicates an error
     */
    protected void downloadUpdate(HttpRequest request) throws Exception {
        this.downloader = new ResourceUpdateHandler(this.sessionId);
        this.downloader.onElementStart(this.host);
        ConfigLoader.loadFromReader(request.getResponseReader(), this.downloader);
        if (this.downloader.getStatusId() != 100) {
            throw new IOException(new StringBuffer().append("Status code ").append(this.downloader.getStatusId()).append(": ").append(this.downloader.getStatusCode()).toString());
        }
    }

    /**
     * Marks the update process as timed out.
     */
    private synchronized void markTimedOut() {
        this.timedOut = true;
    }

    /**
     * Returns true if the update process has timed out.
     *
     * @return true if timed out, false otherwise
     */
    private synchronized boolean isTimedOut() {
        return this.timedOut;
    }

    /**
     * Constructs the XML body for bootloader request.
     *
     * @param version current update version
     * @param callCount number of bootloader calls made
     * @param secure true to include disc and player details
     * @return XML string for HTTP POST request
     */
    private String buildRequestXml(String version, int callCount, boolean secure) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("xmlstring=<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        buffer.append("<update version=\"");
        buffer.append(version);
        buffer.append("\" language=\"");
        buffer.append(this.language);
        buffer.append("\">");
        if (secure) {
            buffer.append("<Disc>");
            buffer.append("<ContentCertId>");
            buffer.append(BdEnvironment.getContentCertIdText());
            buffer.append("</ContentCertId>");
            buffer.append("</Disc>");
            buffer.append(this.discInfo.getContent());
            buffer.append("<Player>");
            buffer.append("<MenuLanguage>");
            buffer.append(BdEnvironment.getPsr18Text());
            buffer.append("</MenuLanguage>");
            buffer.append("<AudioLanguage>");
            buffer.append(BdEnvironment.getPsr16Text());
            buffer.append("</AudioLanguage>");
            buffer.append("<SubtitleLanguage>");
            buffer.append(BdEnvironment.getPsr17Text());
            buffer.append("</SubtitleLanguage>");
            buffer.append("<CountryCode>");
            buffer.append(BdEnvironment.getPsr19Text());
            buffer.append("</CountryCode>");
            buffer.append("<RegionCode>");
            buffer.append(BdEnvironment.getProfileLetter());
            buffer.append("</RegionCode>");
            buffer.append("<BUDAPerformance>");
            buffer.append(BdEnvironment.getLocalStorageLevel());
            buffer.append("</BUDAPerformance>");
            buffer.append("<BUDASize>");
            buffer.append(BdEnvironment.getBindingUnitTotalSpace());
            buffer.append("</BUDASize>");
            buffer.append("<BUDAFreeSpace>");
            buffer.append(BdEnvironment.getBindingUnitFreeSpace());
            buffer.append("</BUDAFreeSpace>");
            buffer.append("<ADASize>");
            buffer.append(BdEnvironment.getPersistentTotalSpace());
            buffer.append("</ADASize>");
            buffer.append("<ADAFreeSpace>");
            buffer.append(BdEnvironment.getPersistentFreeSpace());
            buffer.append("</ADAFreeSpace>");
            buffer.append("<ManagedCopyCapability>");
            buffer.append(BdEnvironment.getMcCapability());
            buffer.append("</ManagedCopyCapability>");
            buffer.append("</Player>");
            buffer.append("<bootloaderCallCount>").append(callCount).append("</bootloaderCallCount>");
        }
        buffer.append("</update>");
        return buffer.toString();
    }

    /**
     * Returns the total download size reported by the downloader.
     *
     * @return total number of bytes to download
     */
    public long getProgress() {
        return this.downloader.getTotalSize();
    }

    /**
     * Returns true if there is enough space to store the update.
     *
     * @return true if there's enough free space
     */
    public boolean isAvailable() {
        return BdEnvironment.hasSpaceFor(getProgress());
    }

    /**
     * Returns true if the binding unit is larger than the total download size.
     *
     * @return the binding unit size check result
     */
    public boolean isComplete() {
        return BdEnvironment.isBindingUnitLargerThan(getProgress());
    }

    /**
     * Starts downloading the update and hooks progress to the listener.
     *
     * @param aListener listener to receive download updates
     */
    public void startDownload(ProgressListener aListener) {
        this.downloader.downloadResources2(aListener, this.force);
    }

    /**
     * Cancels the current download.
     */
    public void pause() {
        this.downloader.cancelDownload();
    }

    /**
     * Requests the VFS update from the downloader.
     *
     * @throws PreparingFailedException if the VFS update fails
     */
    public void resume() throws PreparingFailedException {
        this.downloader.requestUpdate();
    }

    /**
     * Called by timer if the bootloader request did not finish in time.
     */
    void onTimeout() {
        TraceLog.log("TIMEOUT EXPIRED!", 300);
        markTimedOut();
        this.listener.refresh();
    }

    /**
     * Saves the BUMF file.
     *
     * @param path File path to save the BUMF file
     * @throws IOException if file write fails
     */
    public void saveTo(String path) throws IOException {
        this.downloader.saveBumfTo(path);
    }

    /**
     * Saves the BUSF file.
     *
     * @param path File path to save the BUSF file
     * @throws IOException if file write fails
     */
    public void loadFrom(String path) throws IOException {
        this.downloader.saveBusfTo(path);
    }
}
