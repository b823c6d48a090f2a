// Stand-in for Google Mobile Ads' RewardedAd: only named as a type by the app.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAd {
}
