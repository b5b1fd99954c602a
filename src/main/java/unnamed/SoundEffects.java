/*
 * Holds two shared sound players, which loadSounds creates from disc sound locators. In disc-only
 * mode both stay null, so users must check for null. releaseSounds stops and clears each player
 * that is set, so a second call does nothing.
 */
package unnamed;

public class SoundEffects {

	public static AudioPanPlayer primarySound;
	public static AudioPanPlayer secondarySound;
	
	public static void loadSounds(UniversalMenuXlet xlet) throws Exception {
		if (xlet.isDiscOnlyMode()) {
			primarySound = null;
			secondarySound = null;
		} else {
			primarySound = new AudioPanPlayer("bd://SOUND:07");
			secondarySound = new AudioPanPlayer("bd://SOUND:06");
		}
		
	}

	public static void releaseSounds() {
		if (secondarySound != null) {
			secondarySound.stop();
			secondarySound = null;
		}
		
		if (primarySound != null) {
			primarySound.stop();
			primarySound = null;
		}
	}
}
