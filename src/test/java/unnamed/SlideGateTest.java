package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The gate of the disc's branching extra (IBXletUSA's secondaryMenu, a GatedScreen over playlist
 * 306): its SelectableList, on the menu xlet's frame clock, lets a choice through (boundary 1)
 * only while the extra's media time lies between 232.232 s and 238.238 s; the menu attaches it
 * afresh when it opens (stop) and detaches it when it closes (play).
 */
public class SlideGateTest
{
    @Test
    public void choiceIsLetThroughOnlyInsideTheWindow()
    {
        FrameScheduler clock = new FrameScheduler(40);
        SelectableList gate = new SelectableList(clock, new int[] {0, 232232, 238238});

        gate.stop();
        assertTrue(clock.containsView(gate));
        assertEquals(-1, gate.getCurrentBoundary());

        // the frame clock hands the view the media time in ms
        gate.seek(1, 1500);
        assertEquals(0, gate.getCurrentBoundary());
        gate.seek(1, 232231);
        assertEquals(0, gate.getCurrentBoundary());
        gate.seek(1, 232232);
        assertEquals(1, gate.getCurrentBoundary());
        gate.seek(1, 238237);
        assertEquals(1, gate.getCurrentBoundary());
        gate.seek(1, 238238);
        assertEquals(2, gate.getCurrentBoundary());
        // a jump back (time search, rewind) closes the window again; a jump into it opens it
        gate.seek(1, 100000);
        assertEquals(0, gate.getCurrentBoundary());
        gate.seek(1, 235000);
        assertEquals(1, gate.getCurrentBoundary());

        // closing the menu detaches the gate and shuts it; reopening starts before the window
        gate.play();
        assertFalse(clock.containsView(gate));
        assertEquals(-1, gate.getCurrentBoundary());
        gate.stop();
        gate.seek(1, 20000);
        assertEquals(0, gate.getCurrentBoundary());
    }
}
