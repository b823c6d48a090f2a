/*
 * Runs the photo grid of a picker: tapping a cell toggles its item in the caller's shared selected
 * set. updateSelection then keeps three things in step with that set: the cell's checkbox and
 * overlay, the done button's enabled state, and a strip of small thumbnails in selectedContainer.
 * Tapping a strip thumbnail deselects through the same updateSelection and re-binds its grid cell.
 * itemSize is computed lazily from recyclerView's width, so cells must not be created or bound
 * before the list is attached and measured.
 */
package app.gifimage

import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import app.common.appContext
import app.common.isDebuggable
import app.gallery.createRoundedBackground
import app.gallery.dipToPixels
import app.picker.ui.MediaEntity
import app.picker.ui.MediaUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.databinding.PickerBinding
import com.mimevan.editor.gif.R
import app.databinding.PickerBinding as PickerItemBinding

/**
 * 选择照片列表
 */
internal class PhotoPickerAdapter(
    val binding: PickerBinding,
    /** 已选数量达到该值时才启用确认按钮 */
    private val maxCount: Int,
    /** 最多能选择的数量 */
    private val selectionLimit: Int,
    private val selected: MutableSet<MediaEntity>,
) : BaseQuickAdapter<MediaEntity, BaseViewHolder>(R.layout.picker_list_item), OnItemClickListener {
    /* 列数，不能为 0 */
    val columnCount = 4
    /**
     * Feeds itemSize: with a 1080 px list and spacing of 24 px, itemSize = (1080 - 48 - 72 + 1) /
     * 4 = 240.25, truncated to 240.
     */
    val spacing = dipToPixels(8)
    /* 每张图的边长，懒加载 */
    private val itemSize by lazy {
        ((recyclerView.width - spacing * 2/* 包括两侧边距 */ - spacing * (columnCount - 1)/* 间距横向列数减一份 */ + 1) / columnCount.toFloat()).toInt()
    }
    /** 照片被选中时显示的遮罩（绘制到 ImageView.foreground 上，选中时也能看到照片）*/
    private val selectedForeground: GradientDrawable = createRoundedBackground(ColorUtils.setAlphaComponent(appContext.getColor(R.color.colorPrimary), 200))

    init {
        // 点击事件
        setOnItemClickListener(this)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val item = getItem(position)
        // 更新视图状态
        val checkBox = view.findViewById<CheckBox>(R.id.checkbox_main)
        val thumbnail = view.findViewById<ImageView>(R.id.thumbnail)
        // Holds the state before this tap, so the limit only blocks adding; deselecting is always
        // allowed.
        val checked = checkBox.isChecked
        if (!checked && selected.size >= selectionLimit) {//已达到选中最大数量
            return
        }
        checkBox.isChecked = !checked
        // The overlay follows the new checkbox state, which convert later rebuilds from the
        // selected set.
        thumbnail.foreground = if (checkBox.isChecked) selectedForeground else null

        // 更新图片是否被选中的记录
        updateSelection(checked, item, position)
    }

    override fun convert(holder: BaseViewHolder, item: MediaEntity) {
        // 时长
        holder.getView<TextView>(R.id.duration).let { durationView ->
            durationView.text = MediaUtils.formatSize(item)
            durationView.background = createRoundedBackground(0x99_00_00_00.toInt()/* 黑色透明度 60% */)
        }

        // 是否被选中
        val checked = item in selected
        holder.getView<CheckBox>(R.id.checkbox_main).let { checkBox ->
            checkBox.isChecked = checked
        }

        // 照片缩图
        holder.getView<ImageView>(R.id.thumbnail).let { thumbnail ->
            thumbnail.foreground = if (checked) selectedForeground else null
            // Thumbnails are decoded at the cell's edge length rather than the photo's full size.
            MediaUtils.loadThumbnail(item, thumbnail, itemSize)
        }
    }

    /**
     * Each new cell gets the square size here, so every cell in the grid has the same itemSize.
     */
    override fun createBaseViewHolder(view: View): BaseViewHolder {
        // 尺寸
        view.layoutParams.apply {
            width = itemSize
            height = itemSize
        }

        // 内间距
        val halfSpacing = spacing / 2// 两侧各分配一半
        view.setPadding(halfSpacing, halfSpacing, halfSpacing, halfSpacing)

        return super.createBaseViewHolder(view)
    }

    /**
     * 更新选中记录和底部已选列表
     *
     * @param checked 点击前是否已选中，为 true 时取消选中
     */
    fun updateSelection(checked: Boolean, item: MediaEntity, position: Int) {
        // checked means the item was selected before the tap, so this call removes it.
        if (checked) {
            selected.remove(item)
        } else {
            selected.add(item)
            // 尺寸未知时只解码边界来获取宽高
            if (item.width == 0 || item.height == 0) {
                // Only bounds are decoded, which fills outWidth/outHeight without loading pixels;
                // a failure is rethrown in debuggable builds and ignored otherwise.
                item.path?.let { path ->
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    try {
                        BitmapFactory.decodeFile(path, options)
                        item.width = options.outWidth
                        item.height = options.outHeight
                    } catch (e: Exception) {
                        if (isDebuggable) {
                            throw e
                        }
                    }
                }
            }
            val bottomBar = binding.bottomBar
            val doneButton = binding.btnDone
            // The bar and button are revealed and slid back to translationY 0 only while the bar
            // is not visible, so later selections don't restart the animation.
            if (bottomBar.visibility != View.VISIBLE) {
                bottomBar.visibility = View.VISIBLE
                doneButton.visibility = View.VISIBLE
                bottomBar.animate().withLayer().translationY(0f).start()
                doneButton.animate().withLayer().translationY(0f).start()
            }
        }
        val container: ViewGroup = binding.selectedContainer
        // Runs on both add and remove; with maxCount 2, one selection leaves done disabled and a
        // second enables it.
        binding.btnDone.isEnabled = selected.size >= maxCount
        if (checked) {
            // Strip thumbnails are matched by the path stored as their tag; only the first match
            // is removed.
            container.children.firstOrNull { it.tag == item.path }?.let { container.removeView(it) }
            return
        }
        val view = LayoutInflater.from(recyclerView.context).inflate(R.layout.picker_selected_item, container, false)
        val size = dipToPixels(60)
        MediaUtils.loadThumbnail(item, view.findViewById<ImageView>(R.id.thumbnail), itemSize)
        view.tag = item.path
        // A strip tap deselects the item, then notifyItemChanged makes convert redraw that grid
        // cell's checkbox and overlay from the selected set.
        view.setOnClickListener {
            updateSelection(true, item, position)
            notifyItemChanged(position)
        }
        // Strip thumbnails are drawn at 90% scale inside their 60 dp slot.
        view.scaleX = 0.9f
        view.scaleY = 0.9f
        container.addView(view, LinearLayout.LayoutParams(size, size))
    }
}
