/*
 * Handles a click on a picker item. When the item's directory matches the toolbar subtitle, the
 * visible row goes to the adapter's onItemClick. If that row is off screen, the selection is
 * updated and the list redrawn instead. Items from other directories only update the selection.
 */
package app.gifimage

import android.view.View
import app.picker.ui.MediaEntity

internal class ItemClickListener(
    private val adapter: PhotoPickerAdapter,
    private val item: MediaEntity,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val viewModel = adapter
        val group = item
        val position = position
        // 条目所属分组与当前标题一致时，按条目点击处理
        if (group.dirName == viewModel.binding.toolbar.subtitle.toString()) {
            viewModel.recyclerView.findViewHolderForLayoutPosition(position)?.itemView?.let {
                viewModel.onItemClick(viewModel, it, position)
            } ?: run {
                viewModel.updateSelection(true, group, position)
                viewModel.notifyDataSetChanged()
            }
        } else {
            viewModel.updateSelection(true, group, position)
        }
    }
}
