// Stand-in for the InMobi SDK's SdkInitializationListener, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.sdk;

public interface SdkInitializationListener {
}
