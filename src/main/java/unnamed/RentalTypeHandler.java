/*
 * Status element handler that, for a "Rental" tag in any case, sets the config's loaded flag from
 * whether the status text reads as yes.
 */
package unnamed;

class RentalTypeHandler extends StatusElementHandler {
	private final DiscConfig config;

	RentalTypeHandler(DiscConfig config) {
		this.config = config;
	}

	public void setStatusCodeText(String statusCodeText) throws Exception {
		super.setStatusCodeText(statusCodeText);
		if (currentTag.equalsIgnoreCase("Rental")) {
			DiscConfig.setLoaded(this.config, DiscConfig.checkYes(this.config, statusCodeText));
		}
	}
}
