// Stand-in for the AppLovin SDK's CommunicatorMessageImpl, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl.communicator;

public class CommunicatorMessageImpl {
}
