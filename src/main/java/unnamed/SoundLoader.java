package unnamed;

public class SoundLoader extends SoundIds
{
	public void loadSounds()
	{
		soundA = null;
		soundB = null;

		// All five players use the same locator, and soundA and soundB stay null.
		soundC = new AudioPanPlayer("bd://SOUND:00");
		soundD = new AudioPanPlayer("bd://SOUND:00");
		soundE = new AudioPanPlayer("bd://SOUND:00");
		soundF = new AudioPanPlayer("bd://SOUND:00");
		soundG = new AudioPanPlayer("bd://SOUND:00");
	}
}
