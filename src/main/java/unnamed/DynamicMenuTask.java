/*
 * Loads a dynamic button group in the background and preloads its buttons. execute asks a
 * DynamicMenuLoader for a group, using the second UUID from UuidRegisters and the language given
 * to the constructor. onCompleted then falls back to the host's own dynamic buttons whenever the
 * load reports status 3, returns nothing or fails.
 */
package unnamed;

public class DynamicMenuTask implements Refreshable, Job {

    private UniversalMenuXlet host;
    private Language mode;
    private DynamicMenuLoader taskRunner;

    public DynamicMenuTask(UniversalMenuXlet host, Language mode) {
        this.taskRunner = new DynamicMenuLoader(host, this);
        this.mode = mode;
        this.host = host;
    }

    @Override
    public int getStatus() {
        // Always reports Integer.MAX_VALUE, whatever the load has done.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object execute() throws Throwable {
        // The loader may return null. In that case nothing is preloaded here, and the null result
        // later triggers the fallback in onCompleted.
        ButtonGroup result = taskRunner.loadMenu(UuidRegisters.getSecondUuid(), mode);
        if (result != null) {
            DebugLog.log(1, "Got " + result.getButtonCount() + " dynamic buttons, begin preloading");
            result.preloadButtons();
        } else {
            DebugLog.log(1, "Did not get any dynamic buttons");
        }
        return result;
    }

    @Override
    public void onCompleted(int status, Object get, Throwable error) {
        // Any one of the three conditions is enough to fall back, but the error is logged only
        // when there is one. The host's group may also be null, in which case nothing is
        // preloaded.
        if (status == 3 || get == null || error != null) {
            if (error != null) {
                DebugLog.log(1, "Error in Dynamic Menus Task", error);
            }
            ButtonGroup buttonGroup = host.createDynamicButtons();
            if (buttonGroup != null) {
                DebugLog.log(1, "preloading on-disc dynamic buttons");
                buttonGroup.preloadButtons();
            }
        }
        DebugLog.log(1, "DyanmicMenusTask.done " + status);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void refresh() {
    }
}
