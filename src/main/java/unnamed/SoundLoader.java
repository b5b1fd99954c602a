/*
 * Clears soundA and soundB and points all five inherited players at the same disc sound locator.
 */
package unnamed;

public class SoundLoader extends SoundIds
{
	public void loadSounds()
	{
		soundA = null;
		soundB = null;

		FOCUS = new AudioPanPlayer("bd://SOUND:00");
		CLICK = new AudioPanPlayer("bd://SOUND:00");
		SCROLL = new AudioPanPlayer("bd://SOUND:00");
		MAIN_MENU = new AudioPanPlayer("bd://SOUND:00");
		focus = new AudioPanPlayer("bd://SOUND:00");
	}
}
