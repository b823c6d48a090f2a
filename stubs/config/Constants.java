// Stand-in for the WorkManager log-tag holder R8 gave this name.
package config;

public final class Constants {
    public static final String TAG = "WM-ConstraintTrkngWrkr";
}
