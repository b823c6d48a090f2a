// Stand-in for a Firebase Messaging intent handler under the name R8 gave it; compile-only.
package app.support;

import android.content.Intent;

public class IntentHandler {
    public static void handle(Intent intent) {
    }
}
