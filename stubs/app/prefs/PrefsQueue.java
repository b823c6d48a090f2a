// Stand-in for Firebase's SharedPreferencesQueue under the name R8 gave it; only the fields read.
package app.prefs;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public class PrefsQueue {
    public final ArrayDeque<String> items = new ArrayDeque<>();
    public SharedPreferences preferences;
    public String queueKey;
    public String separator;
}
