package app.picker.ui

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.mimevan.editor.gif.R
import com.mimevan.editor.gif.picker.PickerActivity
import com.mimevan.editor.gif.picker.PickerDirView

/**
 * The move button switches the directory view between a list and a two-column grid.
 */
class ToggleClickListener(
    private val activity: PickerActivity,
    private var isList: Boolean,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Flipped first, so isList describes the layout that is applied next.
        isList = !isList
        // Looked up on every click rather than held.
        val dirView = activity.findViewById<PickerDirView>(R.id.directory_view)
        dirView.layoutManager = if (isList) LinearLayoutManager(activity) else GridLayoutManager(activity, 2)
    }
}
