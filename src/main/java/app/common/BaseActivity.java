/*
 * Keeps a foreground flag for every subclass, raised when a result is delivered and lowered in
 * onStop.
 */
package app.common;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    public boolean inForeground;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Set before the super call, so code reached through it already sees true.
        inForeground = true;
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onStop() {
        inForeground = false;
        super.onStop();
    }
}
