package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.common.widget.BackToolbar
import com.mimevan.editor.gif.R
import com.mimevan.editor.gif.picker.PickerDirView

/**
 * View binding of the images picker's layout (activity_images_picker).
 */
class PickerBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val btnDone: ImageView,
    @JvmField val directoryView: PickerDirView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val bottomBar: LinearLayout,
    @JvmField val selectedContainer: LinearLayout,
    @JvmField val toolbar: BackToolbar,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PickerBinding =
            bind(inflater.inflate(R.layout.activity_images_picker, null, false))

        @JvmStatic
        fun bind(view: View): PickerBinding = PickerBinding(
            view as RelativeLayout,
            view.findViewById(R.id.confirm),
            view.findViewById(R.id.directory_view),
            view.findViewById(R.id.recycler_view),
            view.findViewById(R.id.selected_bar),
            view.findViewById(R.id.selected_container),
            view.findViewById(R.id.toolbar),
        )
    }
}
