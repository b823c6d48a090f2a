// Stand-in for WorkManager's TimeLimiter under the name R8 gave it; only the field read.
package scheduling;

public class TokenDispatcher {
    public Object processor;
}
