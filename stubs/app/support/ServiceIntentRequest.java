// Stand-in for Firebase Messaging's service intent request under the name R8 gave it; only the fields read.
package app.support;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ServiceIntentRequest {
    public Intent intent;
    public final TaskCompletionSource<Void> result = new TaskCompletionSource<>();
}
