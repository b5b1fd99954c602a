/*
 * Paginator that holds a ControlPanelFactory; its showPage ignores every index.
 */
package unnamed;

class ScreenLayer extends Paginator {
	private final ControlPanelFactory host;
	
	ScreenLayer(ControlPanelFactory host, ViewHost viewHost, int index) {
		super(viewHost, index);
		this.host = host;
	}

	public void showPage(int index) {

	}
}
