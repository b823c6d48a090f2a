// Stand-in for the AppLovin SDK's h, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl.mediation;

public class h {
}
