// Stand-in for AppLovin MAX's MaxAd: the ad unit and format a stand-in load delivered.
package com.applovin.mediation;

/**
 * Unlike AppLovin MAX, where MaxAd is an interface with getters, this class exposes none.
 */
public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;

    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    @Override
    public String toString() {
        return "MaxAd{stand-in, adUnitId=" + adUnitId + ", format=" + format + "}";
    }
}
