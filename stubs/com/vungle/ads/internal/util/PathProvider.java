// Stand-in for the Vungle SDK's PathProvider, with the R8-made members that library fragments in the tree call; compile-only.
package com.vungle.ads.internal.util;

public class PathProvider {
}
