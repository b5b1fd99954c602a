package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;

import org.junit.Test;

/**
 * The tables uControl's StreamController runs on (MergedTableBuilder, IntArraySearch), through
 * their own entries: on this disc UiContext hands StreamController no streams (its getIterator
 * is null), and no PlayerControl2 exists in the code, so the streams here are plain test ones.
 */
public class UControlTablesTest
{
  /** A uControl stream: its button state from each of its offsets (seconds) on. */
  static class Stream implements PlayerControl2
  {
    final int[] offsets;
    final int[] states;

    Stream(int[] offsets, int[] states)
    {
      this.offsets = offsets;
      this.states = states;
    }

    public int getButtonAt(int second)
    {
      int state = 0;
      for (int i = 0; i < offsets.length && offsets[i] <= second; i++)
        state = states[i];
      return state;
    }

    public int[] getOffsets() { return offsets; }

    public String getTitle() { return null; }

    public void play() {}

    public void stop() {}

    public boolean isPlaying() { return false; }

    public void setMuted(boolean muted) {}

    public void handleKey(KeyEvent evt) {}

    public int getPosition() { return 0; }

    public void seek(int position) {}

    public boolean isReady() { return true; }

    public ImageFrame[] getButtons() { return null; }

    public void refresh() {}
  }

  @Test
  public void columnsFollowTheOffsetsAndTheNewestShownStreamComesFirst()
  {
    // stream 0 shows from 0 s and goes at 60 s; stream 1 comes on top at 30 s (state 1) and
    // stream 2 over it (state 2: added when absent); at 60 s both stay where they are
    Stream[] streams = {
      new Stream(new int[] {0, 60}, new int[] {1, 0}),
      new Stream(new int[] {30, 60}, new int[] {1, 2}),
      new Stream(new int[] {0, 30, 60}, new int[] {0, 2, 1})
    };
    TableResult table = MergedTableBuilder.buildTable(streams);
    assertArrayEquals(new int[] {0, 30, 60}, table.bitrates);
    // the button state of each stream per column
    assertArrayEquals(new int[] {1, 0, 0}, table.primaryMaps[0].getValues());
    assertArrayEquals(new int[] {1, 1, 2}, table.primaryMaps[1].getValues());
    assertArrayEquals(new int[] {0, 2, 1}, table.primaryMaps[2].getValues());
    // the stream at each menu position, newest first; a free position holds the stream count
    assertArrayEquals(new int[] {0, 3, 3}, table.secondaryMaps[0].getValues());
    assertArrayEquals(new int[] {2, 1, 0}, table.secondaryMaps[1].getValues());
    assertArrayEquals(new int[] {2, 1, 3}, table.secondaryMaps[2].getValues());
    assertArrayEquals(new int[] {1, 3, 2}, table.segmentCounts);

    // the column of a feature time (StreamController.activate): the last offset not after it
    assertEquals(0, IntArraySearch.findInsertionIndex(table.bitrates, 0));
    assertEquals(1, IntArraySearch.findInsertionIndex(table.bitrates, 45));
    assertEquals(2, IntArraySearch.findInsertionIndex(table.bitrates, 60));
    assertEquals(2, IntArraySearch.findInsertionIndex(table.bitrates, 5000));
  }
}
