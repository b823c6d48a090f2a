// Stand-in for the AppLovin SDK's MessagingServiceImpl, with the R8-made members that library fragments in the tree call; compile-only.
package com.applovin.impl.communicator;

public class MessagingServiceImpl {
    public static void d(CommunicatorMessageImpl p0) {
    }

    public static Thread e(Runnable p0) {
        return new Thread(p0);
    }

}
