/*
 * Contract for a startable task that reports elapsed and total amounts.
 */
package unnamed;

public interface ProgressSource {

	void start() throws Throwable;
	long getElapsed();
	long getTotal();
}
