// Stand-in for an R8 API outline placed in AppLovin's package: builds the platform GetTopicsRequest.
package com.applovin.impl;

import android.adservices.topics.GetTopicsRequest;

public final class K_2 {
    public static GetTopicsRequest.Builder e() {
        return new GetTopicsRequest.Builder();
    }

    public static GetTopicsRequest.Builder z(GetTopicsRequest.Builder builder) {
        return builder;
    }
}
