/*
 * RecyclerView decoration that paints a fixed horizontal pink-to-orange gradient rectangle at the
 * top-left of the list canvas, beneath the children. getItemOffsets arms it by copying the
 * drawable's bounds into lastItemBounds when the second-to-last item is measured; onDraw paints
 * only while that rect is non-empty. Item offsets are left unchanged.
 */
package app.billing

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LastItemDecoration : RecyclerView.ItemDecoration() {

    private val lastItemBounds = Rect()

    // Background gradient
    private val gradientDrawable by lazy {
        GradientDrawable().apply {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            colors = intArrayOf(
                Color.parseColor("#FFFFF3F6"), // 粉色
                Color.parseColor("#FFFFFBF2")
            ) // 橙色
            gradientType = GradientDrawable.LINEAR_GRADIENT
            setBounds()
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0

        // With 5 items this matches position 3. Nothing resets the rect, so once armed the
        // gradient keeps drawing.
        if (childPosition == itemCount - 2) {
            // Only the emptiness of this rect is used, so it takes the gradient's own fixed bounds:
            // the view's edges are still zero here, before its first layout.
            lastItemBounds.set(gradientDrawable.bounds)
        }

        super.getItemOffsets(outRect, view, parent, state)
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (!lastItemBounds.isEmpty) {
            gradientDrawable.draw(c)
        }
        super.onDraw(c, parent, state)
    }

    /**
     * Yields pixel bounds left 0, top 26, right 300, bottom 80.
     */
    private fun GradientDrawable.setBounds() {
        val padding = 26
        val width = 300
        val height = 54
        setBounds(0, padding, 0 + width, padding + height)
    }
}
