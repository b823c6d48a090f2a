// Stand-in for the InMobi SDK's I, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class I {
}
