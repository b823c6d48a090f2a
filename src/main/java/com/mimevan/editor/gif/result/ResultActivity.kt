/*
 * Shows a single media entity passed in through saved state. The view model reads the entity from
 * the handle, and a coroutine tied to the activity lifecycle loads it into the bound views.
 */
package com.mimevan.editor.gif.result

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.picker.ui.MediaEntity
import app.common.BaseActivity
import rendering.ResultLoadCoroutine
import viewbinding.ResultBinding

class ResultActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[ResultViewModel::class.java]
        // The block starts once the lifecycle reaches CREATED, is suspended while the lifecycle is
        // below that state, and is cancelled on destroy.
        lifecycleScope.launchWhenCreated(ResultLoadCoroutine(binding, viewModel.data, this))
    }

    class ResultViewModel(stateHandle: SavedStateHandle) : ViewModel() {
        /**
         * The launching intent must supply key_data; without it, the non-null assertion throws
         * when the view model is created.
         */
        val data: MediaEntity = stateHandle.get<MediaEntity>("key_data")!!

        init {
            val fromOutput: Boolean? = stateHandle["key_from_output"]
        }
    }

    companion object
}
