package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.chrisbanes.photoview.PhotoView
import com.mimevan.editor.gif.R
import com.mimevan.editor.gif.widgets.IndicatorSeekBar

/**
 * View binding of the GIF editor's layout (activity_gif_editor): the preview, its size text, the
 * reverse box, the save button, the speed bar (widthSeekBar) with its label (textView) and the
 * frame reduction bar (heightSeekBar) with its label (messageView).
 */
class ActivityGifEditorBinding(
    @JvmField val root: LinearLayout,
    @JvmField val photoView: PhotoView,
    @JvmField val infoText: TextView,
    @JvmField val checkBox: CheckBox,
    @JvmField val actionButton: ImageView,
    @JvmField val textView: TextView,
    @JvmField val widthSeekBar: IndicatorSeekBar,
    @JvmField val messageView: TextView,
    @JvmField val heightSeekBar: IndicatorSeekBar,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityGifEditorBinding =
            bind(inflater.inflate(R.layout.activity_gif_editor, null, false))

        @JvmStatic
        fun bind(view: View): ActivityGifEditorBinding = ActivityGifEditorBinding(
            view as LinearLayout,
            view.findViewById(R.id.photo_view),
            view.findViewById(R.id.info_text),
            view.findViewById(R.id.check_box),
            view.findViewById(R.id.action_button),
            view.findViewById(R.id.text_view),
            view.findViewById(R.id.width_seek_bar),
            view.findViewById(R.id.message_view),
            view.findViewById(R.id.height_seek_bar),
        )
    }
}
