package com.lormevio.bluray.sidecar;

import java.io.Serializable;

/**
 * A named command exchanged with a second-screen sidecar device, in either direction; handlers
 * register for commands by name.
 */
public class SidecarCommand implements Serializable
{
    private final String name;

    private final String[] arguments;

    public SidecarCommand(String name, String[] arguments)
    {
        this.name = name;
        this.arguments = arguments != null ? arguments : new String[0];
    }

    public String getName()
    {
        return name;
    }

    public String[] getArguments()
    {
        return arguments;
    }

    public String toString()
    {
        return "SidecarCommand[" + name + "]";
    }
}
