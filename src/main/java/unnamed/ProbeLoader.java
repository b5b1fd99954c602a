/*
 * Connection manager that uses SystemInfoProperties as its request headers.
 */
package unnamed;

public class ProbeLoader extends ConnectionManager {
    public ProbeLoader(Refreshable serverInfo) {
        super(serverInfo);
        this.headers = new SystemInfoProperties();
    }
}
