// Stand-in for the AppLovin SDK's AppLovinAd, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.sdk;

public class AppLovinAd {
}
