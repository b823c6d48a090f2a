/*
 * Reads a MediaEntity from saved state under "key_data" and starts loading its metadata on the IO
 * dispatcher as soon as the ViewModel is built. The result is exposed as LiveData, and the temp
 * folder is emptied when the ViewModel is cleared.
 */
package app.editor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import app.picker.ui.MediaEntity
import app.storage.StoragePaths

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class TempFilesViewModel(stateHandle: SavedStateHandle) : ViewModel() {

    /**
     * The !! throws if the key is absent, so the screen must supply it.
     */
    val data = stateHandle.get<MediaEntity>("key_data")!!
    @Suppress("UNCHECKED_CAST")
    val loadJob = viewModelScope.async(Dispatchers.IO, block = VideoMetadataLoader(this, null) as suspend CoroutineScope.() -> Any?)
    /**
     * The LiveData waits for loadJob and emits once. The result must be a MediaEntity, or the cast
     * fails.
     */
    val state = liveData { emit(loadJob.await() as MediaEntity) }

    override fun onCleared() {
        val folder = StoragePaths.tempDir
        if (folder.exists()) {
            val files = folder.listFiles()
            if (files != null) {
                // Only the folder's direct entries are deleted, and each result is ignored; a
                // subfolder that is not empty stays.
                for (file in files) {
                    file.delete()
                }
            }
        }
    }
}
