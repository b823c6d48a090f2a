// Stand-in for the Vungle SDK's DefaultAdLoader, with the R8-made members that library fragments in the tree call; compile-only.
package com.vungle.ads.internal.load;

public class DefaultAdLoader {
}
