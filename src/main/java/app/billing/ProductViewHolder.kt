/*
 * Inflates the given layout into parent without attaching it, and keeps the view type passed in as
 * typeId.
 */
package app.billing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

class ProductViewHolder(
    @LayoutRes layoutResId: Int,
    parent: ViewGroup,
    val typeId: Int
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
)
