/*
 * Maps each playback-state property onto a Blu-ray general purpose register through the
 * RegisterAccess instance, so all state lives in the player's registers and none in fields.
 * Booleans are written as 1 or 0. They read back as true only when the register holds exactly 1.
 * The 64-bit position is split across two registers, with the high word in 507 and the low word in
 * 508.
 */
package unnamed;

import org.bluray.system.RegisterAccess;

public class GprRegisters2 implements PlaybackState
{
    private final RegisterAccess registers;
    
    public GprRegisters2()
    {
        this.registers = RegisterAccess.getInstance();
    }
    
    /**
     * Writes 1 to register 504, so isEnabled reports true straight after a reset.
     */
    public void reset()
    {
        registers.setGPR(504, 1);
    }
    
    public boolean isEnabled()
    {
        return registers.getGPR(504) == 1;
    }
    
    /**
     * start and stop share register 497, writing 1 and 2 respectively.
     */
    public void start()
    {
        registers.setGPR(497, 1);
    }
    
    public void stop()
    {
        registers.setGPR(497, 2);
    }
    
    public int getAudioStream()
    {
        return registers.getGPR(512);
    }
    
    public void setAudioStream(int audioStream)
    {
        registers.setGPR(512, audioStream);
    }
    
    public int getSubtitlesStream()
    {
        return registers.getGPR(516);
    }
    
    public void setSubtitlesStream(int subtitlesStream)
    {
        registers.setGPR(516, subtitlesStream);
    }
    
    public boolean isShowingSubtitles()
    {
        return registers.getGPR(515) == 1;
    }
    
    public void setShowingSubtitles(boolean show)
    {
        registers.setGPR(515, show ? 1 : 0);
    }
    
    public long getPosition()
    {
        // The high word is shifted up 32 bits. The low word is masked with 0xFFFFFFFFL so a
        // negative int does not sign-extend over the high bits. For example, high 1 and low -1
        // give 0x1FFFFFFFF.
        return (((long) registers.getGPR(507)) << 32) | (registers.getGPR(508) & 0xFFFFFFFFL);
    }
    
    public void setPosition(long position)
    {
        // The int cast keeps only the low 32 bits, and the unsigned shift by 32 yields the high
        // word. So 0x1FFFFFFFF stores 1 in register 507 and -1 in register 508.
        int lo = (int) position;
        
        registers.setGPR(507, (int) (position >>> 32));
        registers.setGPR(508, lo);
    }
    
    public int getFeatureVersion()
    {
        return registers.getGPR(498);
    }
    
    public void setFeatureVersion(int featureVersion)
    {
        registers.setGPR(498, featureVersion);
    }
    
    public boolean isPaused()
    {
        return registers.getGPR(502) == 1;
    }
    
    public void resume()
    {
        registers.setGPR(502, 1);
    }
    
    public int getDuration()
    {
        return registers.getGPR(505);
    }
    
    public void setDuration(int duration)
    {
        registers.setGPR(505, duration);
    }
    
    public int getState()
    {
        return registers.getGPR(506);
    }
    
    public void setState(int state)
    {
        registers.setGPR(506, state);
    }
    
    public boolean isReady()
    {
        return registers.getGPR(509) == 1;
    }
    
    public void setReady(boolean isReady)
    {
        registers.setGPR(509, isReady ? 1 : 0);
    }
    
    public void setEnabled(boolean isEnabled)
    {
        registers.setGPR(510, isEnabled ? 1 : 0);
    }
    
    public int getIndex()
    {
        return registers.getGPR(511);
    }
    
    public void setIndex(int index)
    {
        registers.setGPR(511, index);
    }
    
    public void setPaused(boolean isPaused)
    {
        registers.setGPR(513, isPaused ? 1 : 0);
    }
    
    public int getCount()
    {
        return registers.getGPR(514);
    }
    
    public void setCount(int count)
    {
        registers.setGPR(514, count);
    }
    
    public void setVisible(boolean isVisible)
    {
        registers.setGPR(517, isVisible ? 1 : 0);
    }
    
    public void setOffset(int offset)
    {
        registers.setGPR(518, offset);
    }
    
    public int getOffset()
    {
        return registers.getGPR(518);
    }
    
    public void setLimit(int limit)
    {
        registers.setGPR(519, limit);
    }

    public int getLayer()
    {
        return registers.getGPR(503);
    }

    public void setLayer(int layer)
    {
        registers.setGPR(503, layer);
    }
}
