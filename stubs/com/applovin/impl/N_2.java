// Stand-in for an R8 lambda placed in AppLovin's package: an Executor that runs each task on the calling thread.
package com.applovin.impl;

import java.util.concurrent.Executor;

public final class N_2 implements Executor {
    public N_2(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
