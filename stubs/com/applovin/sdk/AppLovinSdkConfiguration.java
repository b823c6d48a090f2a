// Stand-in for AppLovin's AppLovinSdkConfiguration: what start-up reports (only logged).
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    private final String mediationProvider;

    AppLovinSdkConfiguration(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    @Override
    public String toString() {
        return "AppLovinSdkConfiguration{stand-in, mediationProvider=" + mediationProvider + "}";
    }
}
