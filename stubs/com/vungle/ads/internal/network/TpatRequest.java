// Stand-in for the Vungle SDK's TpatRequest, with the R8-made members that library fragments in the tree call; compile-only.
package com.vungle.ads.internal.network;

public class TpatRequest {
}
