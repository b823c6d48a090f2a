// Stand-in for androidx.activity's FullyDrawnReporter (activity 1.3.1 lacks it) under the name R8 gave it; compile-only.
package app.activity;

public class DeferredAction {
    public static void execute(DeferredAction reporter) {
    }
}
