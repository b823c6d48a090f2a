// Stand-in for the AppLovin SDK's MaxAdExpirationListener, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.mediation;

public class MaxAdExpirationListener {
}
