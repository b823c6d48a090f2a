/*
 * Fills the picker's directory list and opens a directory's contents. PickerCallback groups the
 * loaded media by dirName and gives each group its total size formatted for display. It passes the
 * groups, with a DirectoryDetailCallback, to the directory view. When a directory is chosen,
 * DirectoryDetailCallback shows its media in a grid, creating the PhotoPickerAdapter only on first
 * use. It then slides the list into place and registers a back callback.
 */
package app.gifimage

import android.text.format.Formatter
import androidx.recyclerview.widget.GridLayoutManager
import app.common.appContext
import app.picker.ui.MediaEntity
import app.databinding.PickerBinding
import com.mimevan.editor.gif.image.ImagesPickerActivity

class PickerCallback(private val viewModel: PickerBinding, private val activity: ImagesPickerActivity) : (Any?) -> Any? {
    override operator fun invoke(mediaList: Any?): Any? {
        // groupBy keeps the order in which each dirName first appears, so directories are listed
        // in that order.
        val grouped = (mediaList as List<MediaEntity>).groupBy { it.dirName }
        val groupList = grouped.entries.map { (dirName, entities) ->
            val size = entities.sumOf { it.size }
            Triple(dirName, Formatter.formatFileSize(appContext, size), entities)
        }
        viewModel.directoryView.setDirectories(activity, groupList, DirectoryDetailCallback(activity, viewModel))
        return Unit
    }
}

class DirectoryDetailCallback(private val activity: ImagesPickerActivity, private val viewModel: PickerBinding) : (Any?) -> Unit {
    override operator fun invoke(detailData: Any?) {
        val data = detailData as Pair<*, *>
        val mediaList = data.second as List<MediaEntity>
        val recycler = viewModel.recyclerView
        // One adapter is kept on the RecyclerView and refilled for each directory, so it is built
        // with the settings and selection only once.
        var adapter = recycler.adapter as? PhotoPickerAdapter
        if (adapter == null) {
            val vm = activity.binding
            val settings = activity.pickerConfig
            val selection = activity.selectedItems
            val maxCount = settings.maxCount
            val maxSelection = settings.selectionLimit
            adapter = PhotoPickerAdapter(vm, maxCount, maxSelection, selection)
            // Four columns, as the adapter sizes each cell to a quarter of the width.
            recycler.layoutManager = GridLayoutManager(activity, 4)
            recycler.adapter = adapter
        }
        adapter.setList(mediaList)
        // The list animates to translationY 0, and PickerEndAction runs with the chosen
        // directory's data once the slide ends.
        recycler.animate()
            .translationY(0f)
            .withEndAction(PickerEndAction(viewModel, data))
            .start()
        // A new back callback is added on each call; each one removes itself when used.
        activity.onBackPressedDispatcher.addCallback(activity, DetailBackCallback(viewModel))
        return Unit
    }
}
