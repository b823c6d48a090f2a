package binding

import android.view.TextureView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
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
)
