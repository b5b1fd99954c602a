/*
 * Drives frame animations for a set of selectables in step with a StepController. onStart shows
 * every sprite and sets each animator to frame 0; onStep maps the step value to a frame per
 * animator; onStop hides the sprites and resets the frames. The loop, interval and count arrays
 * are parallel to animators by index and must be at least as long.
 */
package unnamed;

import java.awt.Image;
import java.util.Collection;
import java.util.HashMap;

public class SpriteAnimation extends StepController {
    private HashMap images;
    private MenuItem[] sprites;
    private Selectable[] animators;
    private int[] frameIntervals;
    private boolean[] loopFlags;
    private int[] frameCounts;

    public SpriteAnimation(ViewHost host, HashMap images, MenuItem[] sprites, Selectable[] animators,
                           int[] frameCounts, int[] frameIntervals, boolean[] loopFlags) {
        super(host, Integer.MAX_VALUE);
        this.images = images;
        this.sprites = sprites;
        this.animators = animators;
        this.frameCounts = frameCounts;
        this.frameIntervals = frameIntervals;
        this.loopFlags = loopFlags;
    }

    public void onStart() {
        if (this.animators != null) {
            for (int i = 0; i < this.animators.length; i++) {
                this.animators[i].setValue(0);
            }
        }

        for (int i = 0; i < this.sprites.length; i++) {
            this.sprites[i].setVisible(true);
        }
    }

    /**
     * The frame is value / interval, e.g. interval 3, count 4, value 14 gives 4: a looping
     * animator shows 4 % 4 = 0, while a non-looping one stays on the frame set last (3, for values
     * 9 to 11). animators must be non-null here, and a zero interval throws ArithmeticException.
     */
    public void onStep(int value) {
        for (int i = 0; i < this.animators.length; i++) {
            if (this.loopFlags[i]) {
                this.animators[i].setValue((value / this.frameIntervals[i]) % this.frameCounts[i]);
            } else if ((value / this.frameIntervals[i]) < this.frameCounts[i]) {
                this.animators[i].setValue((value / this.frameIntervals[i]) % this.frameCounts[i]);
            }
        }
    }

    public void onStop() {
        for (int i = 0; i < this.sprites.length; i++) {
            this.sprites[i].setVisible(false);
        }

        if (this.animators != null) {
            for (int i = 0; i < this.animators.length; i++) {
                this.animators[i].setValue(0);
            }
        }
    }

    /**
     * Flushes every image and drops the map; a second call does nothing.
     */
    public void releaseImages() {
        if (this.images != null) {
            for (Image image : (Collection<Image>) this.images.values()) {
                ImageLoader.flush(image);
            }
            this.images.clear();
            this.images = null;
        }
    }
}
