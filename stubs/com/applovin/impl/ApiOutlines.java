// Stand-in for R8 API outlines placed in AppLovin's package (privacysandbox measurement calls whose arguments were lost); compile-only.
package com.applovin.impl;

public final class ApiOutlines {
    public static void deleteRegistrations() {
    }

    public static void registerWebSource() {
    }

    public static void registerWebTrigger() {
    }
}
