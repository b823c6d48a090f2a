package app.databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.common.widget.BackToolbar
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
)
