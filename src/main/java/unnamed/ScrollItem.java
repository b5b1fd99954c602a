/*
 * An action that, when performed, casts its target to BasePlayerScreen and selects the button at
 * its stored index.
 */
package unnamed;

public class ScrollItem extends Action {

	public UniversalMenuXlet target;
	public int index;
	
	public ScrollItem(UniversalMenuXlet target, int index) {
		this.target = target;
		this.index = index;
	}
	
	public void perform() {
		BasePlayerScreen c = (BasePlayerScreen) target;
		c.selectButton( index );
	}
	
	public int getIndex() {
		return index;
	}

}
