// Stand-in for an R8-merged Crashlytics task lambda (kind 5: persist the rollout assignments); compile-only.
package tasks;

import java.util.List;

public final class UpdateStateTask implements Runnable {
    public UpdateStateTask(int kind, Object controller, List assignments) {
    }

    @Override
    public void run() {
    }
}
