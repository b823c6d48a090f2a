// Stand-in for the AppLovin SDK's t2_2, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl;

public class t2_2 {
}
