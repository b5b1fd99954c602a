/*
 * Callback pair reporting a value being set or cleared, with the new or old value.
 */
package unnamed;

public interface ValueListener {

	void onValueSet(int newVal);
	
	void onValueCleared(int oldVal);
	
}
