package com.lormevio.bluray.sidecar;

import java.io.Serializable;

/**
 * The answer to a {@link SidecarCommand}: whether it succeeded and the data it returned.
 */
public class SidecarResponse implements Serializable
{
    private final boolean success;

    private final String data;

    public SidecarResponse(boolean success, String data)
    {
        this.success = success;
        this.data = data;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public String getData()
    {
        return data;
    }

    public String toString()
    {
        return "SidecarResponse[" + (success ? "ok" : "failed") + "]";
    }
}
