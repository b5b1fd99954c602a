package unnamed;

class ReleaseBackupTask implements Runnable {
    private final VamPlaylist owner;

    ReleaseBackupTask(VamPlaylist vamPlaylist) {
        this.owner = vamPlaylist;
    }

    public void run() {
	    // Releases VamPlaylist.mainTarget, the same static target that ReleaseMainTask releases.
	    VamPlaylist.mainTarget.release();
    }
}
