package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.common.widget.BackToolbar
import com.mimevan.editor.gif.R
import com.mimevan.editor.gif.picker.PickerDirView

/**
 * View binding of the GIF and video picker's layout (activity_picker): the folder list, the grid
 * of one folder's items (list) that slides over it, the ad slot and the list/grid toggle (move).
 */
class PickerBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val toolbar: BackToolbar,
    @JvmField val adRoot: FrameLayout,
    @JvmField val dirView: PickerDirView,
    @JvmField val list: RecyclerView,
    @JvmField val move: ImageView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PickerBinding =
            bind(inflater.inflate(R.layout.activity_picker, null, false))

        @JvmStatic
        fun bind(view: View): PickerBinding = PickerBinding(
            view as RelativeLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.ad_root),
            view.findViewById(R.id.directory_view),
            view.findViewById(R.id.list),
            view.findViewById(R.id.move),
        )
    }
}
