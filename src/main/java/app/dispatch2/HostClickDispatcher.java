/*
 * One click listener class serves three screens, chosen by kind. Kind 0 forwards the click and the
 * view to D8.a. Kind 1 runs a GIF action in ObbeMexActivity, with media-permission handling first
 * on older Android. Any other kind starts a coroutine in the image editor's view-model scope. host
 * and target are cast inside each branch, so the kind must match the objects passed in, or the
 * click throws ClassCastException.
 */
package app.dispatch2;

import android.os.Build;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.inmobi.media.D8;
import com.inmobi.media.d8;
import com.mimevan.editor.gif.obbemex.ObbeMexActivity;
import com.mimevan.editor.gif.image.ImageEditorActivity;

import app.cutter.ui.DeferredValue;
import app.gallery.PickerUtils;
import app.gifimage.ImageAdapter;
import app.gifimage.LaunchObbeMexCoroutineKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import obbemex.GifDrawable2;
import obbemex.MainClickAction;

public final class HostClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object target;

    public HostClickDispatcher(int kind, Object host, Object target) {
        this.kind = kind;
        this.host = host;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Copied to locals once so that every branch reads the same pair.
        Object target = this.target;
        Object host = this.host;
        switch (this.kind) {
            case 0:
                D8.a((D8) host, (d8) target, view);
                return;
            case 1:
                ObbeMexActivity obbeMexActivity = (ObbeMexActivity) host;
                // The action is built once and is then either invoked directly or handed to the
                // permission helper below.
                MainClickAction listener = new MainClickAction(obbeMexActivity, (GifDrawable2) target, 0);
                // Android 13+ needs no runtime permission request before the action
                if (Build.VERSION.SDK_INT >= 33) {
                    listener.invoke();
                    return;
                }
                // Below API 33 the action is wrapped as a Function0 and passed with the int array
                // {2} to requestMediaPermissions. Whether and when it runs depends on that helper.
                DeferredValue callback = new DeferredValue(listener, 6);
                PickerUtils.requestMediaPermissions(obbeMexActivity, new int[]{2}, (kotlin.jvm.functions.Function0) callback);
                return;
            default:
                ImageEditorActivity imageEditorActivity = (ImageEditorActivity) host;
                // The coroutine is bound to the view model's scope, so its lifetime follows that
                // view model rather than this listener. EmptyCoroutineContext adds nothing to the
                // scope's context, and CoroutineStart.DEFAULT schedules the coroutine at once.
                BuildersKt.launch(ViewModelKt.getViewModelScope((ImageEditorActivity.ImageViewModel) imageEditorActivity.viewModel.getValue()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LaunchObbeMexCoroutineKt.LaunchObbeMexCoroutine(imageEditorActivity, (ImageAdapter) target, continuation));
                return;
        }
    }
}
