// Stand-in for Crashlytics' CrashlyticsController under the name R8 gave it; only the two fields the tree reads.
package crashlytics;

public class CrashlyticsController {
    public Object rolloutsState;
    public Object taskExecutor;
}
