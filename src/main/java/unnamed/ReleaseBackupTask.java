package unnamed;

class ReleaseBackupTask implements Runnable {
    private final VamPlaylist owner;

    ReleaseBackupTask(VamPlaylist vamPlaylist) {
        this.owner = vamPlaylist;
    }

    public void run() {
	    // Starts VamPlaylist.vamSecondaryTarget, the same static target that ReleaseMainTask starts.
	    VamPlaylist.vamSecondaryTarget.register();
    }
}
