/*
 * Binds MediaEntity rows into a four-column grid of square cells, filling each cell's thumbnail,
 * duration label and size badge. Cell size and gaps come from one spacing value: the RecyclerView
 * gets half of it as padding when attached, and each non-empty item view gets the other half. As a
 * result, every outer edge and every gap between cells adds up to one full spacing. Thumbnails go
 * to MediaUtils.loadThumbnail with the same cell size, so decoded images match the drawn cells.
 */
package app.picker.ui

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.createRoundedBackground
import app.gallery.dipToPixels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mimevan.editor.gif.R

class EntityAdapter : BaseQuickAdapter<MediaEntity, BaseViewHolder>(R.layout.item_frame, null) {
    val spanCount = 4
    val spacing = dipToPixels(8)
    /**
     * Width left after the outer spacing, split among the columns; e.g. a 1080 px screen with 24
     * px spacing gives (1080 - 24) / 4 = 264. It is computed once on first use, so a later change
     * in screen width is not picked up.
     */
    val thumbSize by lazy { (context.resources.displayMetrics.widthPixels - spacing) / spanCount }
    override fun convert(holder: BaseViewHolder, item: MediaEntity) {
        MediaUtils.loadThumbnail(item, holder.getView(R.id.thumbnail), thumbSize)
        // A zero duration produces an empty text, so a reused row shows no earlier duration.
        when (val duration = item.duration) {
            0L -> ""
            else -> {
                // hours are taken within a single day
                val hour = duration % DateUtils.DAY_IN_MILLIS / DateUtils.HOUR_IN_MILLIS
                val minute = duration / DateUtils.MINUTE_IN_MILLIS % 60
                val second = duration / DateUtils.SECOND_IN_MILLIS % 60
                val hours = String.format("%02d", hour)
                val minutes = String.format("%02d", minute)
                val seconds = String.format("%02d", second)
                // Worked example: 3,723,000 ms gives hour 1, minute 2 and second 3, shown as
                // 01:02:03. 65,000 ms has no hour part and shows as 01:05.
                if (hour != 0L) "$hours:$minutes:$seconds" else "$minutes:$seconds"
            }
        }?.let { holder.setText(R.id.duration, it) }
        val size = holder.getView<TextView>(R.id.size)
        size.text = MediaUtils.formatSize(item)
        size.background = createRoundedBackground(Int.MIN_VALUE)
    }

    override fun createBaseViewHolder(view: View): BaseViewHolder {
        // The empty-state view keeps its own size; only real rows are squared and padded.
        if (view != emptyLayout) {
            val layoutParams = view.layoutParams
            layoutParams.width = thumbSize
            layoutParams.height = thumbSize
            val spacing = spacing / 2
            view.setPadding(spacing, spacing, spacing, spacing)
        }
        return super.createBaseViewHolder(view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Unclipped so cells can draw into the padding band while the list scrolls.
        recyclerView.clipChildren = false
        recyclerView.clipToPadding = false
        val spacing = spacing / 2
        recyclerView.setPadding(spacing, spacing, spacing, spacing)
        super.onAttachedToRecyclerView(recyclerView)
    }
}
