/*
 * Handles picker results in one of two modes, chosen by constructor argument order. Directory mode
 * groups a ShowData list by folder and gives the groups to the directory view, along with a
 * detail-mode handler. Detail mode fills the media grid with the chosen group, slides the list
 * into view and registers a back callback.
 */
package app.picker.ui

import android.text.format.Formatter
import androidx.recyclerview.widget.GridLayoutManager
import app.common.appContext
import app.listeners.ItemClickAction
import app.main.actions.ExitBackCallback
import com.mimevan.editor.gif.picker.PickerActivity
import databinding.PickerBinding

class PickerEventHandler : (Any?) -> Any {

    // 0 shows the directory list, 1 shows the items of the chosen directory
    private val mode: Int
    private val context: PickerActivity
    private val state: PickerBinding

    /**
     * Binding first selects directory mode; the two constructors differ only in parameter order.
     */
    constructor(state: PickerBinding, context: PickerActivity) {
        mode = 0
        this.state = state
        this.context = context
    }

    /**
     * Context first selects detail mode; this is the handler created in directory mode.
     */
    constructor(context: PickerActivity, state: PickerBinding) {
        mode = 1
        this.context = context
        this.state = state
    }

    override fun invoke(result: Any?): Any {
        when (mode) {
            0 -> {
                val pickerState = result as PickerState
                // Only a ShowData state updates the view; Request and any other state leave it
                // unchanged.
                if (pickerState != ManagedMediaSource.Request && pickerState is ShowData) {
                    // Entries are grouped by dirName, so three entries in one folder become a
                    // single triple: its name, their summed size as a formatted string, and those
                    // three entries.
                    state.dirView.setDirectories(
                        context,
                        pickerState.data.groupBy { it.dirName }
                            .map { (name, items) ->
                                Triple(name, Formatter.formatFileSize(appContext, items.sumOf { it.size }), items)
                            },
                        PickerEventHandler(context, state)
                    )
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val detailData = result as Pair<*, List<MediaEntity>>
                val recyclerView = state.list
                val items = detailData.second
                (recyclerView.adapter as? EntityAdapter ?: EntityAdapter().also {
                    it.setOnItemClickListener(ItemClickAction(14, it, context))
                    recyclerView.layoutManager = GridLayoutManager(context, it.spanCount)
                    recyclerView.adapter = it
                }).setList(items)
                // Moves the list back to translationY 0, and DirectoryEndAction runs when the
                // animation ends.
                recyclerView.animate()
                    .withEndAction(DirectoryEndAction(state, detailData))
                    .translationY(0f)
                    .start()
                context.viewModel
                // Tied to the activity's lifecycle, so the callback is removed when the activity
                // is destroyed.
                context.onBackPressedDispatcher.addCallback(
                    context,
                    ExitBackCallback(1, context, state)
                )
            }
        }
        // Both modes return Unit; the value carries no result.
        return Unit
    }
}
