// Stand-in for AppLovin's AppLovinSdkSettings: the two debug switches.
package com.applovin.sdk;

public final class AppLovinSdkSettings {
    private boolean verboseLogging;
    private boolean creativeDebuggerEnabled;

    /**
     * Only stored here; AppLovin's SDK turns on verbose logging.
     */
    public void setVerboseLogging(boolean enabled) {
        verboseLogging = enabled;
    }

    public boolean isCreativeDebuggerEnabled() {
        return creativeDebuggerEnabled;
    }

    public void setCreativeDebuggerEnabled(boolean enabled) {
        creativeDebuggerEnabled = enabled;
    }
}
