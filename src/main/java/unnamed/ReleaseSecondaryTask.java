package unnamed;

class ReleaseSecondaryTask implements Runnable {
    private final VamPlaylist owner;

    ReleaseSecondaryTask(VamPlaylist vamPlaylist) {
        this.owner = vamPlaylist;
    }

    public void run() {
        // Releases the static VamPlaylist.vamTarget rather than the main target.
        VamPlaylist.vamTarget.release();
    }
}
