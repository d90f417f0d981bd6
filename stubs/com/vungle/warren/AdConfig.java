// Stand-in for the Vungle ad SDK: how an ad is played.
package com.vungle.warren;

public class AdConfig {

    private boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
