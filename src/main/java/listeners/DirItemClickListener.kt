package listeners

import android.view.View
import app.picker.ui.DirectoryAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * A directory row click hands the callback the directory's name and its items.
 */
class DirItemClickListener(
    private val adapter: DirectoryAdapter,
    private val callback: (Any?) -> Any?,
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from the DirectoryAdapter field, not the click's adapter; the row's middle value
        // is not passed on.
        val item = this.adapter.getItem(position)
        callback(Pair(item.first, item.third))
    }
}
