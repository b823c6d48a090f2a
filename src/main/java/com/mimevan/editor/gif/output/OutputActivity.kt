/*
 * Inflates the output screen and fills it with state loaded on the IO context by a retained view
 * model. The loaded result is emitted once into LiveData and rendered by OutputListCallback
 * through an observer tied to the activity lifecycle.
 */
package com.mimevan.editor.gif.output

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import app.billing.OutputListCallback
import app.editor.FunctionObserver
import app.common.BaseActivity
import app.gallery.withIoContext
import binding.OutputBinding
import loading.StateLoader

class OutputActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = OutputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[OutputViewModel::class.java]
        viewModel.state.observe(this, FunctionObserver(OutputListCallback(binding, this), 2))
    }

    companion object

    class OutputViewModel : ViewModel() {
        /**
         * The builder starts when the LiveData gets an active observer, and once it completes it
         * is not rerun for a recreated activity.
         */
        val state = liveData {
            val result = withIoContext { StateLoader() }
            emit(result)
        }
    }
}
