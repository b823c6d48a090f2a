/*
 * Binds each directory group into a grid cell. A group is a triple of name, formatted total size
 * and its media entries; the cell shows the title, entry count, size and a thumbnail of the first
 * entry.
 */
package app.picker.ui

import android.widget.ImageView
import app.cutter.ui.DeferredValue
import drawable.BackgroundFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mimevan.editor.gif.R

class DirectoryAdapter :
    BaseQuickAdapter<Triple<String, String, List<MediaEntity>>, BaseViewHolder>(R.layout.gif_item_grid_directory, null) {
    /**
     * Computed once, on the first bind, through DeferredValue, and cast to Number when read.
     */
    private val thumbSize = lazy(DeferredValue(this, 15))

    override fun convert(holder: BaseViewHolder, item: Triple<String, String, List<MediaEntity>>) {
        holder.itemView.background = BackgroundFactory.create(-1, 0, 14)
        holder.setText(R.id.tv_title, item.first)
        holder.setText(R.id.tv_item_count, item.third.size.toString())
        holder.setText(R.id.tv_file_size, item.second)
        // Reads index 0, so every group handed to this adapter must hold at least one entry.
        MediaUtils.loadThumbnail(
            item.third[0],
            holder.getView<ImageView>(R.id.iv_thumb),
            (thumbSize.value as Number).toInt()
        )
    }
}
