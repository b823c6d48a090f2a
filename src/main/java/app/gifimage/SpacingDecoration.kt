/*
 * Gives each grid cell an 8 dp gap on the left, top and right and none at the bottom, so the top
 * gap alone separates rows.
 */
package app.gifimage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gallery.dipToPixels

class SpacingDecoration : RecyclerView.ItemDecoration() {
    private val spacing = dipToPixels(8)
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing, spacing, spacing, 0)
    }
}
