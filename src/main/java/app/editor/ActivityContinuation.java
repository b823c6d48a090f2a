/*
 * Resumes Mp4EditorActivity.checkAndOpenEditor after it suspends, holding the activity, the last
 * resume result, the label and a video entity across the suspension.
 */
package app.editor;

import com.mimevan.editor.gif.video.Mp4EditorActivity;

import app.picker.ui.MediaEntity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public MediaEntity video;
    public final Mp4EditorActivity activity;

    public ActivityContinuation(Mp4EditorActivity activity, Continuation<Object> completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells the suspend function that it is being resumed
        this.label |= 0x80000000;
        // Re-enters the function with this object as its continuation and returns whatever it
        // returns, a value or a suspension marker.
        return Mp4EditorActivity.checkAndOpenEditor(this.activity, null, 0L, 0L, this);
    }
}
