package unnamed;

class ReleaseSecondaryTask implements Runnable {
    private final VamPlaylist owner;

    ReleaseSecondaryTask(VamPlaylist vamPlaylist) {
        this.owner = vamPlaylist;
    }

    public void run() {
        // Starts the static VamPlaylist.vamTarget rather than the secondary target.
        VamPlaylist.vamTarget.register();
    }
}
