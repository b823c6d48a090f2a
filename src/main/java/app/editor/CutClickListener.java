package app.editor;

import android.view.View;

import androidx.lifecycle.c0_2;

import com.mimevan.editor.gif.video.Mp4EditorActivity;
import com.mimevan.editor.gif.video.cutter.CutterView;

import app.cutter.ui.CutterSegment;
import app.gallery.DialogUtils;
import app.picker.ui.MediaEntity;

public final class CutClickListener implements View.OnClickListener {
    public final VideoPreviewPlayer player;
    public final binding.CutterHolder cutterHolder;
    public final Mp4EditorActivity activity;
    public final MediaEntity video;

    public CutClickListener(VideoPreviewPlayer player, binding.CutterHolder cutterHolder, Mp4EditorActivity activity, MediaEntity video) {
        this.player = player;
        this.cutterHolder = cutterHolder;
        this.activity = activity;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        int mode = Mp4EditorActivity.DEFAULT_MODE;
        // Clearing the play toggle comes before validation, so it happens even when the selection
        // is rejected below.
        this.player.checkBox.setChecked(false);
        CutterView cutterView = (CutterView) this.cutterHolder.cutter;
        H3.h selectionMinMaxMs;
        CutterSegment selectionMs = cutterView.selection;
        if(selectionMs != null) {
            long min = selectionMs.startMarker.getPositionMs();
            long max = selectionMs.endMarker.getPositionMs();
            // A range is usable only if start is at least 0, end is within the duration and end is
            // strictly after start. For example, 2000..5000 in 10000 passes, while 3000..3000
            // fails.
            selectionMinMaxMs = min >= 0L && max <= selectionMs.durationMs && max > min ? new H3.h(min, max) : null;
        }
        else {
            selectionMinMaxMs = null;
        }

        // A missing or invalid selection shows a toast and starts no load.
        if(selectionMinMaxMs == null) {
            DialogUtils.showResourceToast();
            return;
        }
        long min = (long)((Number)selectionMinMaxMs.a).longValue();
        long max = (long)((Number)selectionMinMaxMs.b).longValue();
        Mp4EditorActivity activity = this.activity;
        // Loads the selected span of this video in milliseconds, launched through the activity's
        // TempFilesViewModel.
        f4.v_2.n(c0_2.g(((TempFilesViewModel)activity.viewModel.getValue())), null, null, new LoadClipCoroutine(activity, this.video, min, max, null), 3);
    }
}
