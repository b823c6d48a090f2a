package app.listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.picker.ui.EntityAdapter
import app.picker.ui.OpenTarget
import app.picker.ui.collectData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.mimevan.editor.gif.picker.PickerActivity
import kotlinx.coroutines.launch

/**
 * A media grid item click: kind 14 sends the clicked entity to the picker's view model, which opens
 * the target screen with it.
 */
class ItemClickAction(
    private val kind: Int,
    private val adapter: EntityAdapter,
    private val activity: PickerActivity,
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The entity is read from the stored adapter, not from the one passed in.
        val entity = this.adapter.getItem(position)
        // Launched in the activity's lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        activity.lifecycleScope.launch { collectData(activity.viewModel, OpenTarget(activity, entity)) }
    }
}
