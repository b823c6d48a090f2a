/*
 * Handles a click on the cut control. It unchecks the player's check box, then validates the range
 * selected in the cutter view. With no valid range it shows a toast. Otherwise it launches
 * LoadClipCoroutine with the range in the view model's scope.
 */
package app.editor;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.mimevan.editor.gif.video.Mp4EditorActivity;
import com.mimevan.editor.gif.video.cutter.CutterView;

import app.cutter.ui.CutterSegment;
import app.gallery.DialogUtils;
import app.picker.ui.MediaEntity;
import binding.CutterHolder;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CutClickListener implements View.OnClickListener {
    public final VideoPreviewPlayer player;
    public final CutterHolder cutterHolder;
    public final Mp4EditorActivity activity;
    public final MediaEntity video;

    public CutClickListener(VideoPreviewPlayer player, CutterHolder cutterHolder, Mp4EditorActivity activity, MediaEntity video) {
        this.player = player;
        this.cutterHolder = cutterHolder;
        this.activity = activity;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        this.player.checkBox.setChecked(false);
        CutterView cutterView = this.cutterHolder.cutter;
        Pair<Long, Long> selectionMinMaxMs;
        CutterSegment selectionMs = cutterView.selection;
        if(selectionMs != null) {
            long min = selectionMs.start.getTime();
            long max = selectionMs.end.getTime();
            // A range is kept only if it starts at or after 0, ends within the segment length and
            // is non-empty. With length 10000, start 2000 and end 5000 give (2000, 5000), while
            // start 5000 and end 5000 give null.
            selectionMinMaxMs = min >= 0L && max <= selectionMs.length && max > min ? new Pair<>(min, max) : null;
        }
        else {
            selectionMinMaxMs = null;
        }

        // Both a missing selection and a rejected range end here, with a toast and no clip load.
        if(selectionMinMaxMs == null) {
            DialogUtils.showResourceToast();
            return;
        }
        long min = selectionMinMaxMs.getFirst();
        long max = selectionMinMaxMs.getSecond();
        Mp4EditorActivity activity = this.activity;
        // Launching in the view model's scope ties the load to the view model, so it is cancelled
        // when the view model is cleared, not when the activity is recreated.
        BuildersKt.launch(ViewModelKt.getViewModelScope(activity.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadClipCoroutine(activity, this.video, min, max));
    }
}
