// Stand-in for a WorkManager constraint-tracker listener under the name R8 gave it.
package callbacks;

public interface Callback {
    void onUpdate(Object state);
}
