package app.gifimage

import android.widget.ImageView
import app.gallery.createRoundedBackground
import app.gallery.dipToPixels
import app.picker.ui.MediaEntity
import app.picker.ui.MediaUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mimevan.editor.gif.R

class ImageAdapter(images: ArrayList<MediaEntity>) : BaseQuickAdapter<MediaEntity, BaseViewHolder>(R.layout.item_image, images) {

    private val background = createRoundedBackground(-0x111112)
    private val thumbSize = dipToPixels(72)

    init {
        addChildClickViewIds(R.id.ivEdit, R.id.ivImage)
        // Stores this adapter in instance, so the most recently created instance replaces any earlier
        // one.
        instance = this
    }

    override fun convert(holder: BaseViewHolder, item: MediaEntity) {
        // Each item gets a fresh white rounded background instead of the shared grey one held in
        // background.
        holder.itemView.background = createRoundedBackground(-0x1)
        val imageView = holder.getView<ImageView>(R.id.ivImage)
        MediaUtils.loadThumbnail(item, imageView, thumbSize)
        // Shows the file size followed by width×height, for example "1.2 MB 1920×1080".
        holder.setText(R.id.tvSizeInfo, MediaUtils.formatSize(item).let { "$it ${item.width}×${item.height}" })
    }

    companion object {
        var instance: ImageAdapter? = null
    }
}
