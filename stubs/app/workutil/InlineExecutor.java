// Stand-in for an R8-merged WorkManager executor (kind 0: runs each task in place).
package app.workutil;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
    public InlineExecutor(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
