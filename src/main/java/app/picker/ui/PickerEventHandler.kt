package app.picker.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemClickAction
import app.main.actions.ExitBackCallback
import com.mimevan.editor.gif.picker.PickerActivity
import com.mimevan.editor.gif.picker.PickerDirView
import databinding.PickerBinding as PickerContext

/**
 * Handles both picker callbacks; which constructor was used fixes the mode, since the two differ
 * only in argument order.
 */
class PickerEventHandler : (Any?) -> Any {

    // 0 shows the directory list, 1 shows the items of the chosen directory
    private val mode: Int
    private val context: PickerActivity
    private val state: PickerContext

    constructor(state: PickerContext, context: PickerActivity) {
        mode = 0
        this.state = state
        this.context = context
    }

    constructor(context: PickerActivity, state: PickerContext) {
        mode = 1
        this.context = context
        this.state = state
    }

    override fun invoke(result: Any?): Any {
        when (mode) {
            0 -> {
                val pickerState = result as PickerState
                // The loading marker is skipped; only a finished ShowData rebuilds the directory
                // list.
                if (pickerState != ManagedMediaSource.Request && pickerState is ShowData) {
                    (state.dirView as PickerDirView).setDirectories(
                        context,
                        pickerState.data.groupBy { it.dirNameLazy.value }
                            .map { (name, items) ->
                                Triple(name, com.bumptech.glide.d_2.P(items.sumOf { it.size }), items)
                            },
                        PickerEventHandler(context, state)
                    )
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val detailData = result as Pair<*, List<MediaEntity>>
                val recyclerView = state.contentView as RecyclerView
                val items = detailData.second
                (recyclerView.adapter as? MediaGridAdapter ?: MediaGridAdapter().also {
                    it.itemClickListener = ItemClickAction(14, it, context)
                    recyclerView.layoutManager = GridLayoutManager()
                    recyclerView.adapter = it
                }).setItems(items)
                recyclerView.animate()
                    .withEndAction(com.vungle.ads.internal.session.a_2(12, state, detailData))
                    .translationY(0f)
                    .start()
                context.viewModel.value
                // A new back callback is added each time a directory opens, and it is tied to the
                // activity lifecycle.
                context.onBackPressedDispatcher.addCallback(
                    context,
                    ExitBackCallback(1, context, state)
                )
            }
        }
        // Always returns Unit, whichever branch ran.
        return Unit
    }
}
