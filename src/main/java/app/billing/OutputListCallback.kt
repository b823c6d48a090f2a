package app.billing

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.gallery.PickerUtils
import app.gif.ClickDispatcher
import app.picker.ui.EntityAdapter
import app.picker.ui.MediaEntity
import binding.OutputBinding
import com.mimevan.editor.gif.output.OutputActivity
import com.mimevan.editor.gif.result.ResultActivity

/**
 * The output screen's list: given the saved GIFs it shows them in a grid; given a clicked item's
 * view (tagged with its GIF) it opens the result screen, and drops the GIF from the list when that
 * screen reports it deleted.
 */
class OutputListCallback(private val binding: OutputBinding, private val activity: OutputActivity) : (Any?) -> Any? {
    /**
     * One adapter for this callback's whole life, so later removals reach the list that is shown.
     */
    private val adapter = EntityAdapter()

    override fun invoke(p: Any?): Any? {
        if (p is View) {
            // A view without a MediaEntity tag is ignored.
            val entity = p.tag as? MediaEntity ?: return Unit
            val intent = Intent(activity, ResultActivity::class.java)
            intent.putExtra("key_data", entity)
            intent.putExtra("key_from_output", true)
            // RESULT_OK from the result screen means the GIF was deleted, so it leaves the list.
            PickerUtils.launchIntent(activity, intent) { code, _ ->
                if (code == Activity.RESULT_OK) adapter.remove(entity)
            }
        } else {
            // The span count comes from the adapter, so the grid matches its items.
            binding.recyclerView.layoutManager = GridLayoutManager(activity, adapter.spanCount)
            binding.recyclerView.adapter = adapter
            // Puts the clicked entity in the view's tag, which the View branch of invoke reads
            // back.
            adapter.setOnItemClickListener { _, view, position ->
                view.tag = adapter.getItem(position)
                ClickDispatcher(this, 0).onClick(view)
            }
            // Any argument that is not a View must be the GIF list; a non-list throws at this
            // cast.
            @Suppress("UNCHECKED_CAST")
            adapter.setList(p as List<MediaEntity>)
        }
        return Unit
    }
}
