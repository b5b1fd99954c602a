package com.lormevio.bluray.sidecar;

/**
 * A title of the disc that offers second-screen content; the sidecar plugin lists these titles
 * to a device when it connects.
 */
public class InteractiveTitleConfig
{
    private final int titleNumber;

    public InteractiveTitleConfig(int titleNumber)
    {
        this.titleNumber = titleNumber;
    }

    public int getTitleNumber()
    {
        return titleNumber;
    }
}
