/*
 * Tracks a connection state and a set of online account services for one disc. The constructor
 * loads the stored account and copies its studio cookie into the second UUID register. On
 * profile-2-only players it then reads a disc id from the first line of a .perm file, builds the
 * services around that id and starts a heartbeat tester that is given this object. onStopped marks
 * the state connected, opens permissions for the first UUID and registers a server id, and only
 * then forwards to the listener group; onStarted and refresh mark the state not connected.
 * connectionState is read and written only under the instance lock.
 */
package unnamed;

import java.io.File;

public class BdLiveManager implements PlaybackListener2, Refreshable { 


	private DiscProperties settings;
	private BdLiveChecker featureFlags;
	private int connectionState;

	private UniversalMenuXlet player;	
	private ListenerGroup eventHub = new ListenerGroup();

	private String permFilePath = ""; 
	private String discId = "";

	private ConnectionTester2 heartbeat;
	private UserAccountService licenseStore;
	private GuidFeatureWriter serverClient;
	private AccountStore storage;
	private OneAccountInfoRequest keyStore;

	private PasswordLock permissions;
	private ProgramInfo bdFileState;

	public BdLiveManager(UniversalMenuXlet player, String path, String id) {
		this.player = player;		
		settings = new DiscProperties();		
		featureFlags = new BdLiveChecker();								
		initStorage(player);
		
		// The path is the directory, a separator, then bluray.<id>.perm; for example, id 12 gives
		// <path>/bluray.12.perm on a slash-separated system.
		permFilePath = buildPermPath(path, id);
		setState(0);
		if (PsrReader.isProfile2Only()) {
			try {
				initServices(permFilePath);				
				startHeartbeat();
			} catch (Exception e) {						
				Logger.log(2, new StringBuffer().append("e = ").append(e).toString());
			}
		}
	}

	public void stop() {
		stopHeartbeat();
	}

	public String getPermFilePath() {
		return permFilePath;
	}

	public String getDiscRoot() {
		return discId;
	}

	/**
	 * Case-insensitive match against the UUID of the opened permissions; false while none are
	 * open.
	 */
	public boolean hasPermission(String id) {
		return (permissions != null && permissions.getUuid().equalsIgnoreCase(id));
	}

	public void setGpr(int value) {
		GprRegister.setGprValue(value);		
		Logger.log(2, new StringBuffer().append("GPR[2000] set to: ").append(GprRegister.getGprValue()).toString());
	}

	public boolean isPrimary() {
		return featureFlags.ensureLoaded();
	}

	public int getCount() {
		return settings.getBdlcTitle();
	}

	public void onStarted() {
		setState(0);
		eventHub.onStarted();
	}

	/**
	 * The state must be connected before refreshDiscId and registerServerId run, because both
	 * check isConnected first.
	 */
	public void onStopped() {
		setState(1);

		refreshDiscId();
		registerServerId();
		eventHub.onStopped();
	}

	public void refresh() {
		onStarted();
	}

	/**
	 * Opens permissions only when connected, when the first UUID is not the all-zero UUID, and
	 * when it is not already the open one; a failure clears both results, the first UUID register
	 * and the stored login.
	 */
	private void refreshDiscId() {
		String uuid;
		uuid = UuidRegisters.getFirstUuid();
		if(isConnected() && !uuid.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && !hasPermission(uuid)) {
			try {
				openPermissions(uuid);
			} catch(Exception ex) {
				permissions = null;
				bdFileState = null;
				UuidRegisters.clearFirstUuid();
				storage.clearLogin();				
			}						
		}
	}

	/**
	 * Runs while connected and while the second UUID register still holds the all-zero UUID. The
	 * fetched id is saved to storage and to the register, and the all-zero UUID is saved instead
	 * when fetching throws, so a failed fetch leaves the condition true for the next onStopped.
	 */
	private void registerServerId() {
		String serverId;
		if(isConnected() && UuidRegisters.getSecondUuid().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
			serverId = fetchServerId();
			storage.saveStudioCookie(serverId);
			UuidRegisters.setSecondUuid(serverId);
		}
	}


	private String fetchServerId() {
		String id;
		try {
			id = serverClient.resetTimeout();
		} catch(Exception ex) {			
			id = "00000000-0000-0000-0000-000000000000";			
		}

		return id;
	}

	/**
	 * keyStore is asked first; if it throws, licenseStore is not called and the caller resets both
	 * fields.
	 */
	private void openPermissions(String uuid) throws Exception {
		permissions = keyStore.getAccountInfo(uuid);
		bdFileState = licenseStore.fetchAccountInfo(uuid);
	}


	/**
	 * Casts the player to Messenger to reach its XletContext, then seeds the second UUID register
	 * with the stored studio cookie, which registerServerId writes later.
	 */
	private void initStorage(UniversalMenuXlet player) {

		storage = new AccountStore(((Messenger)player).getXletContext());
		storage.getAccount();		
		UuidRegisters.setSecondUuid(storage.getStudioCookie());
	}

	private String buildPermPath(String path, String id) {
		StringBuffer out = new StringBuffer();
		out.append(path);
		out.append(File.separator);
		out.append("bluray.");
		out.append(id);
		out.append(".perm");
		return out.toString();
	}


	/**
	 * All the services share the disc id read from the perm file; the heartbeat gets this object,
	 * a fixed address and 60000L.
	 */
	private void initServices(String path) throws Exception {
		discId = readDiscId(path);
		String url = "http://cdn.studio.example/u/CheckConnection/ccp1.txt";
		heartbeat = new ConnectionTester2(this, url, 60000L);		
		String location = discId;
		serverClient = new GuidFeatureWriter(location, this);
		keyStore = new OneAccountInfoRequest(discId, this);	
		licenseStore = new UserAccountService(discId, this);
	}

	private String readDiscId(String path) throws Exception {
		TextFile f = new TextFile(path);
		return f.getFirstLine();
	}


	private void startHeartbeat() {
		if (heartbeat != null) {
			heartbeat.start();
		}
	}

	private void stopHeartbeat() {
		if (heartbeat != null) {
			heartbeat.stop();
		}
	}  

	public synchronized boolean isConnected() {
		return connectionState == 1;
	}

	private synchronized void setState(int n) {
		connectionState = n;
	}

}
