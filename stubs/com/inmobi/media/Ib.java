// Stand-in for the InMobi SDK's Ib, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class Ib {
}
