/*
 * Binds the inflated result layout to typed fields by looking up each child ID once, so the
 * toolbar, the image and the three action buttons can be reached without repeated lookups.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.library.common.widget.BackToolbar
import com.mimevan.editor.gif.R

/**
 * View binding of the result screen's layout (activity_result): the GIF and its share, remind and delete
 * buttons.
 */
class ResultBinding(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: BackToolbar,
    @JvmField val imageView: ImageView,
    @JvmField val actionShare: TextView,
    @JvmField val actionRemind: TextView,
    @JvmField val actionDelete: TextView,
) {
    companion object {
        /**
         * Inflates with no parent, so the caller must attach root itself, for example with
         * setContentView.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ResultBinding =
            bind(inflater.inflate(R.layout.activity_result, null, false))

        /**
         * The root must be a LinearLayout or the cast throws, and a missing ID fails the
         * constructor's non-null parameter check.
         */
        @JvmStatic
        fun bind(view: View): ResultBinding = ResultBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.image_view),
            view.findViewById(R.id.action_share),
            view.findViewById(R.id.action_remind),
            view.findViewById(R.id.action_delete),
        )
    }
}
