package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.mimevan.editor.gif.R

/**
 * View binding of the main screen's layout (activity_main).
 */
class MainBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val adContainer: FrameLayout,
    @JvmField val editImage: View,
    @JvmField val editLines: View,
    @JvmField val bottomContainer: FrameLayout,
    @JvmField val editVideo: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val record: View,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MainBinding = bind(inflater.inflate(R.layout.activity_main, null, false))

        @JvmStatic
        fun bind(view: View): MainBinding = MainBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.ad_container),
            view.findViewById(R.id.id_btn_edit_image),
            view.findViewById(R.id.id_btn_edit_lines),
            view.findViewById(R.id.bottom_container),
            view.findViewById(R.id.id_btn_edit_video),
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.video_record),
        )
    }
}
