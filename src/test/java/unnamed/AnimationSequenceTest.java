/*
 * Drives animations by hand through one FrameScheduler, passing how many frames late each tick is,
 * and checks what lands on the elements. Each AnimatedFrameSet gets five frames of alpha and x
 * tables by fade, and a Pages listener records every page it reports plus its end. The tests cover
 * a forward run, a backward run, a looping restart, and a CompositeSequence that starts two sets
 * at offsets 0 and 3. containsView on the host shows whether a set or sequence is still being
 * stepped; a finished run must drop out of it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

/**
 * Animations as FrameScheduler steps them: an AnimatedFrameSet applying its tables frame by frame
 * forward, backward and looping, and a CompositeSequence starting its children at their offsets.
 */
public class AnimationSequenceTest
{
    /** Records the pages a Paginator reports, as "p" + page, and its end as "end". */
    private static class Pages implements Activatable
    {
        final StringBuffer seen = new StringBuffer();

        public void notifyPage(int page)
        {
            seen.append(" p").append(page);
        }

        public void notifyEnd()
        {
            seen.append(" end");
        }
    }

    /**
     * One scheduler shared by every element and set in a test, so containsView reflects all of
     * them.
     */
    private final FrameScheduler host = new FrameScheduler(40);

    /**
     * Frame n sets alpha 25 * n and x 10 * n, so frame 0 gives alpha 0 at x 0 and frame 4 gives
     * alpha 100 at x 40.
     */
    private AnimatedFrameSet fade(MenuItem element, Pages pages)
    {
        AnimatedFrameSet set = new AnimatedFrameSet(host, 5);
        set.setElement(element);
        set.setAlphas(new int[] {0, 25, 50, 75, 100});
        set.setXPositions(new int[] {0, 10, 20, 30, 40});
        set.setListener(pages);
        return set;
    }

    @Test
    public void forwardRunAppliesEachFrameReportsSkippedPagesAndEndsOnItsAnchor()
    {
        Marker marker = new Marker(host, 5, 5, 10, 10, Color.RED, 100, 0);
        ClippedGroup clip = new ClippedGroup(host, 0, 0, 100, 50, 0);
        Pages pages = new Pages();
        AnimatedFrameSet set = fade(marker, pages);
        set.setElements(new MenuItem[] {marker, clip});
        // The widths table is applied to the elements set above, though only the clip group
        // changes, as the assertion below shows.
        set.setWidths(new int[] {10, 20, 30, 40, 50});

        // Starting applies frame 0 at once and registers the set with the host.
        set.startForward();
        assertTrue(host.containsView(set));
        assertEquals(0, marker.getOpacity());
        assertEquals(0, marker.getLeft());
        assertEquals(10, marker.getWidth());   // only the clip group takes widths
        assertEquals(10, clip.getWidth());
        assertEquals(50, clip.getHeight());

        // After two ticks with no lateness the set stands on frame 1, so alpha 25 and left 10.
        host.advance(0);
        host.advance(0);
        assertEquals(25, marker.getOpacity());
        assertEquals(10, clip.getLeft());

        host.advance(2);   // two frames late: lands on 4, passing 2 and 3
        assertEquals(" p0 p1 p2 p3 p4 end", pages.seen.toString());
        assertEquals(100, marker.getOpacity());
        assertEquals(40, marker.getLeft());
        // 50 is the last entry of the widths table, so the run ended on frame 4.
        assertEquals(50, clip.getWidth());
        assertFalse(host.containsView(set));
    }

    @Test
    public void backwardRunStartsOnTheLastFrameAndEndsOnFrameZero()
    {
        Marker marker = new Marker(host, 0, 0, 10, 10, Color.RED, 100, 0);
        Pages pages = new Pages();
        AnimatedFrameSet set = fade(marker, pages);

        // A backward run applies frame 4 first, so alpha starts at 100.
        set.startBackward();
        assertEquals(100, marker.getOpacity());
        host.advance(0);
        host.advance(2);
        // Alpha 25 is frame 1: the late tick skipped frames, yet the set is still registered.
        assertEquals(25, marker.getOpacity());
        assertTrue(host.containsView(set));
        // The pages come out in reverse order, 4 down to 0, and then end.
        host.advance(5);
        assertEquals(" p4 p3 p2 p1 p0 end", pages.seen.toString());
        assertEquals(0, marker.getOpacity());
        assertEquals(0, marker.getLeft());
        assertFalse(host.containsView(set));
    }

    @Test
    public void restartLoopsBackToFrameZeroAndNeverEnds()
    {
        Marker marker = new Marker(host, 0, 0, 10, 10, Color.RED, 100, 0);
        Pages pages = new Pages();
        AnimatedFrameSet set = fade(marker, pages);

        set.restart();
        // Five plain ticks reach frame 4 (alpha 100); the sixth wraps to frame 0 instead of
        // ending.
        for (int i = 0; i < 5; i++)
            host.advance(0);
        assertEquals(100, marker.getOpacity());
        host.advance(0);
        assertEquals(0, marker.getOpacity());
        assertTrue(host.containsView(set));
        assertEquals(-1, pages.seen.toString().indexOf("end"));

        // with no anchor page, unmounting leaves the frame shown
        host.advance(0);
        set.play();
        assertEquals(25, marker.getOpacity());
        assertFalse(host.containsView(set));
    }

    @Test
    public void compositeStartsEachChildAtItsOffsetAndFinishesWithTheLast()
    {
        Marker a = new Marker(host, 0, 0, 10, 10, Color.RED, 100, 0);
        Marker b = new Marker(host, 0, 0, 10, 10, Color.RED, 100, 0);
        Pages pagesA = new Pages();
        Pages pagesB = new Pages();
        AnimatedFrameSet first = fade(a, pagesA);
        AnimatedFrameSet second = fade(b, pagesB);
        // The children are only prepared here, not started; the sequence steps them from its own
        // counter.
        first.prepareForward();
        second.prepareForward();
        CompositeSequence sequence = new CompositeSequence(host);
        sequence.addChild(first, 0);
        sequence.addChild(second, 3);
        // 8 matches the second child's offset 3 plus its five frames.
        assertEquals(8, sequence.getRate());

        sequence.stop();
        host.advance(0);
        host.advance(0);
        // After two ticks only the first child, at offset 0, has reported frames 0 and 1; the
        // second has not begun.
        assertEquals(" p0 p1", pagesA.seen.toString());
        assertEquals("", pagesB.seen.toString());

        // three frames late: the counter passes the second child's offset and it catches up
        host.advance(3);
        assertEquals(" p0 p1 p2", pagesB.seen.toString());
        // Alpha 50 is frame 2, so the second child has caught up to the counter.
        assertEquals(50, b.getOpacity());
        assertTrue(host.containsView(sequence));

        host.advance(0);
        host.advance(0);
        assertEquals(" p0 p1 p2 p3 p4 end", pagesA.seen.toString());
        assertEquals(" p0 p1 p2 p3 p4 end", pagesB.seen.toString());
        // After two more ticks both children have reported their end, and neither the sequence nor
        // the second child stays on the host.
        assertFalse(host.containsView(sequence));
        assertFalse(host.containsView(second));
    }
}
