package obbemex

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.picker.ui.MediaEntity
import coroutines.ScopeCloser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * The GIF editor's state: the media given under key_data and the parse of its frames, started once
 * per view model and cancelled with it.
 */
class EditorViewModel(state: SavedStateHandle) : ViewModel() {
    /**
     * Throws if the media was not passed under key_data.
     */
    val entity: MediaEntity = state.get<MediaEntity>("key_data")!!

    /** The media the result is made from; the editor keeps one. */
    val label: MediaEntity get() = entity

    var loadStarted = false

    private val parseState = FrameParseState(ScopeCloser(viewModelScope.coroutineContext))

    /**
     * async starts at construction on Dispatchers.IO and is cancelled with viewModelScope.
     */
    val frameParse = FrameParse(FrameParse.Task(viewModelScope.async(Dispatchers.IO) {
        GifParseCoroutine(entity, parseState).parse()
    }))

    /**
     * The drawable built from the first frame, or null when the parse ended without one.
     */
    suspend fun loadDrawable(): GifDrawable2? {
        val parse = frameParse.task.deferred!!
        // Polls every 1 ms until the parse publishes activeJob or finishes; finishing without one
        // returns null.
        while (parseState.activeJob == null && parse.isActive) delay(1L)
        return parseState.activeJob?.await() as GifDrawable2?
    }
}
