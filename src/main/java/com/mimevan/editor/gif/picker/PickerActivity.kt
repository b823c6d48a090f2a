/*
 * Shows the media picker: the view model's detail data drives PickerEventHandler, a toggle button
 * switches between modes, and the list is offset by its own height once it has been laid out. A
 * banner ad is added only when a cached config exists for the picker slot.
 */
package com.mimevan.editor.gif.picker

import android.os.Bundle
import androidx.activity.viewModels
import animation.EndAction
import app.ads.AdConstants
import app.ads.AdDayClickTracker
import app.editor.FunctionObserver
import app.picker.ui.LayoutChangeListener
import app.picker.ui.PickerEventHandler
import app.picker.ui.PickerViewModel
import app.picker.ui.ToggleClickListener
import app.common.BaseActivity
import com.library.ad.remoteconfig.RemoteAd
import databinding.PickerBinding
import drawable.BackgroundFactory

class PickerActivity : BaseActivity() {
    /**
     * The view model is created lazily on first access and is scoped to this activity.
     */
    val viewModel: PickerViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This is true when dataType is 0, and it is read only once, when the toggle listener is
        // built.
        var isList = viewModel.dataType == 0
        viewModel.detailLiveData.observe(this, FunctionObserver(PickerEventHandler(binding, this), 3))
        binding.move.background = BackgroundFactory.create(getColor(com.mimevan.editor.gif.R.color.color_e7), getColor(com.mimevan.editor.gif.R.color.color_e5), 8)
        binding.move.setOnClickListener(ToggleClickListener(this, isList))
        // An unmeasured list reports a height of 0, so positioning waits for a layout pass;
        // otherwise it is applied immediately without animation.
        if (!binding.list.isLaidOut || binding.list.isLayoutRequested) {
            binding.list.addOnLayoutChangeListener(LayoutChangeListener(this, binding))
        } else {
            setListVisible(binding, animate = false)
        }

        // The ad is shown only from a cached config, so nothing is fetched here when no cache
        // exists.
        if (RemoteAd.hasCacheConfig(AdConstants.PICKER_BANNER)) {
            RemoteAd.showConfig(
                AdConstants.PICKER_BANNER,
                binding.adRoot,
                AdConstants.PICKER_PARAMS,
                listener = AdDayClickTracker,
            )
        }
    }

    fun setListVisible(binding: PickerBinding, animate: Boolean) {
        val view = binding.list
        // The list is shifted down by its own height, so a list 800 px tall gets a translationY of
        // 800f.
        val translationY = view.height.toFloat()
        if (animate) {
            // The animated path leaves its follow-up work to EndAction, while the immediate path
            // clears the toolbar subtitle itself.
            view.animate().withEndAction(EndAction(binding)).translationY(translationY).start()
        } else {
            view.translationY = translationY
            binding.toolbar.subtitle = ""
        }
        // initializes the lazily created view model
        viewModel
    }

    companion object
}
