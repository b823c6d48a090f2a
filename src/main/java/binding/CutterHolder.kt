package binding

import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mimevan.editor.gif.R
import com.mimevan.editor.gif.video.cutter.CutterView
import com.mimevan.editor.gif.video.cutter.VideoThumbnails

/**
 * View binding of the video editor's layout (activity_video_editor).
 */
class CutterHolder(
    @JvmField val root: ConstraintLayout,
    @JvmField val cutter: CutterView,
    @JvmField val startEditButton: ImageView,
    @JvmField val cutOriginalAudioCheck: CheckBox,
    @JvmField val thumbnailIcon: ImageView,
    @JvmField val thumbnails: VideoThumbnails,
    @JvmField val label: TextView,
    @JvmField val previewTexture: TextureView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CutterHolder =
            bind(inflater.inflate(R.layout.activity_video_editor, null, false))

        @JvmStatic
        fun bind(view: View): CutterHolder = CutterHolder(
            view as ConstraintLayout,
            view.findViewById(R.id.cutter),
            view.findViewById(R.id.play),
            view.findViewById(R.id.cut_original_audio_check),
            view.findViewById(R.id.thumbnail_icon),
            view.findViewById(R.id.thumbnails),
            view.findViewById(R.id.amount_text),
            view.findViewById(R.id.preview_texture),
        )
    }
}
