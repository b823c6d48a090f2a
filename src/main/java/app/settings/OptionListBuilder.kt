/*
 * Fills a DialogBuilder with a title, a list of labels and the handler that applies the pick. Kind
 * 0 offers RESOLUTIONS as pixel labels, and any other kind offers GIF_WIDTHS.
 */
package app.settings

import android.view.View
import com.mimevan.editor.gif.R
import com.mimevan.editor.gif.settings.SettingsActivity
import dialog.DialogBuilder

class OptionListBuilder(private val view: View, private val activity: SettingsActivity, private val kind: Int): (DialogBuilder) -> Unit {

    override fun invoke(dialog: DialogBuilder) {
        when(kind) {
            0 -> {
                dialog.titleRes = R.string.maximum_frame_size_from_movie
                val items = SettingsActivity.RESOLUTIONS.map { "${it}px" }.toTypedArray()
                // Handler kind 1 looks the picked index up in RESOLUTIONS, so these labels must
                // keep that list's order.
                dialog.items = Pair(items, OptionSelectHandler(view, activity, 1))
            }
            else -> {
                dialog.titleRes = R.string.maximum_frames_for_to_movie
                val items = SettingsActivity.GIF_WIDTHS.map { "$it" }.toTypedArray()
                // Kind 0 handler reads GIF_WIDTHS by the same index.
                dialog.items = Pair(items, OptionSelectHandler(view, activity, 0))
            }
        }
    }

}
