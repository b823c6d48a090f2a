// Stand-in for the InMobi SDK's k_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.media;

public class k_2 {
}
