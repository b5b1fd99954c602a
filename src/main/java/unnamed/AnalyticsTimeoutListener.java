/*
 * Reacts to a refresh call by printing a timeout message, stopping the given analytics controller
 * and then marking that same controller disabled.
 */
package unnamed;

class AnalyticsTimeoutListener implements Refreshable {
	private final AnalyticsController controller;
	
	AnalyticsTimeoutListener(AnalyticsController controller) {
		this.controller = controller;
	}
	
	@Override
	public void refresh() {
				System.out.println("Analytics connection timeout.  Stopping analytics");
		
		controller.stop();
		AnalyticsController.setEnabled(controller, false);
	}
}
