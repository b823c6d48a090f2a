package com.mimevan.editor.gif.image

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.liveData
import androidx.lifecycle.viewmodel.CreationExtras
import app.common.BaseActivity
import app.cutter.ui.DeferredValue
import app.databinding.PickerBinding
import app.dispatch2.ClickDispatcher
import app.editor.FunctionObserver
import app.gallery.withIoContext
import app.gifimage.DetailLayoutListener
import app.gifimage.PickerCallback
import app.gifimage.PickerViewModelLambda
import app.picker.ui.MediaEntity
import app.picker.ui.loadMedia
import obbemex.UiTask

/**
 * Picks several images (key_min_count to key_max_count) by directory, then opens the class named
 * by key_data with them.
 */
class ImagesPickerActivity : BaseActivity() {
    /**
     * Built on first use, which is setContentView in onCreate.
     */
    val binding: PickerBinding by lazy { DeferredValue(this, 9).invoke() as PickerBinding }

    /**
     * Read from the intent on first use; key_data is required and throws when absent, and the
     * counts default to 1 and Int.MAX_VALUE.
     */
    val pickerConfig: PickerConfig by lazy {
        PickerConfig(
            intent.getIntExtra("key_min_count", 1),
            intent.getIntExtra("key_max_count", Int.MAX_VALUE),
            intent.getStringExtra("key_data")!!,
        )
    }

    /**
     * Linked, so picks keep their order and an item equal to one already picked is not added
     * twice.
     */
    val selectedItems: MutableSet<MediaEntity> = LinkedHashSet()

    private val viewModel: ImagesViewModel by ViewModelLazy(
        ImagesViewModel::class,
        { PickerViewModelLambda(this, 1).invoke() as ViewModelStore },
        { PickerViewModelLambda(this, 0).invoke() as ViewModelProvider.Factory },
        { PickerViewModelLambda(this, 2).invoke() as CreationExtras },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.btnDone.isEnabled = false
        binding.btnDone.setOnClickListener(ClickDispatcher(this, 8))
        // The grid is hidden below the directory list once its height is known.
        binding.recyclerView.addOnLayoutChangeListener(DetailLayoutListener(this, binding))
        // Bound to this activity's lifecycle, so the list arrives only while it is started and the
        // observer goes on destroy.
        viewModel.media.observe(this, FunctionObserver(PickerCallback(binding, this), 1))
    }

    /** The least and most images to pick, and the class to open with them. */
    class PickerConfig(val maxCount: Int, val selectionLimit: Int, val targetClass: String)

    class ImagesViewModel : ViewModel() {
        /** The device's images other than GIFs, newest first. */
        val media = liveData { emit(withIoContext { loadMedia(2) }) }
    }

    companion object {
        /**
         * Shows or hides the grid of one directory; hiding moves it down by its height and clears
         * the subtitle.
         */
        @JvmStatic
        fun setDetailVisible(binding: PickerBinding, animate: Boolean) {
            val view = binding.recyclerView
            // Moved down by its own height, so the grid ends just below where it stood.
            val translationY = view.height.toFloat()
            if (animate) {
                view.animate().translationY(translationY).withEndAction(UiTask(binding, 1)).start()
            } else {
                // Without animation the move and the subtitle clearing happen at once.
                view.translationY = translationY
                binding.toolbar.subtitle = ""
            }
        }
    }
}
