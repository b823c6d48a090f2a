/*
 * Inflates or wraps the output screen's layout and exposes its root, toolbar and list as fields.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.common.widget.BackToolbar
import com.mimevan.editor.gif.R

/**
 * View binding of the output screen's layout (activity_output): the list of saved GIFs.
 */
class OutputBinding(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: BackToolbar,
    @JvmField val recyclerView: RecyclerView,
) {
    companion object {
        /**
         * Inflates with no parent, so the root's own layout attributes are not applied here.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OutputBinding =
            bind(inflater.inflate(R.layout.activity_output, null, false))

        /**
         * The view must be the layout's root LinearLayout, or the cast fails.
         */
        @JvmStatic
        fun bind(view: View): OutputBinding = OutputBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.recycler_view),
        )
    }
}
