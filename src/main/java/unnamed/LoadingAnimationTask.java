/*
 * Logs the owner's start title, then, when the owner says loading should show, runs doInitial on
 * its UI factory with that title.
 */
package unnamed;

class LoadingAnimationTask implements Runnable {

    private final UniversalMenuXlet owner;

    LoadingAnimationTask(UniversalMenuXlet owner) {
        this.owner = owner;
    }

    public void run() {
        DebugLog.log(2, "startLoadingAnimation - currentInitialTitle = " + UniversalMenuXlet.getStartTitle(owner));
        if (owner.shouldShowLoading())
            UniversalMenuXlet.getUiFactoryFrom(owner).doInitial(UniversalMenuXlet.getStartTitle(owner));
    }
}
