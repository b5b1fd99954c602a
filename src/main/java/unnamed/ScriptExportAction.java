package unnamed;

/**
 * Stands for a script that may not run in this application: applying it writes the script to
 * the export file (context, id, name and the script text) for the application it belongs to.
 */
public class ScriptExportAction implements PropertyOp {

    private int actionContext;
    private GroupList script;

    public ScriptExportAction(int actionContext, GroupList script) {
        this.actionContext = actionContext;
        this.script = script;
    }

    public void undo(ViewListener listener) {
    }

    /**
     * The register is marked only when the record was saved.
     */
    public void apply(ViewListener listener) {
        System.out.println("exporting script " + script.getId() + " for context " + actionContext);
        if (ScriptWriter.saveRecord(actionContext, script.getId(), script.getName(), script.getDescription())) {
            ExportGprConfig.markExported(actionContext);
        }
    }

    /**
     * The context of the wrapped script, so a caller can still see that it needs BD-Live.
     */
    public int getOrder() {
        return actionContext;
    }
}
