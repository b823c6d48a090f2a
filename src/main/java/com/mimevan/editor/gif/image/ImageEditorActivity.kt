/*
 * Reads the picked images from the key_data extra into an ImageAdapter and lists them vertically
 * with spacing. The next button is handed to HostClickDispatcher together with the adapter. The
 * ImageViewModel is created lazily from the store, factory and extras that ActivityViewModelLambda
 * supplies.
 */
package com.mimevan.editor.gif.image

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseActivity
import app.dispatch2.HostClickDispatcher
import app.gifimage.ActivityViewModelLambda
import app.gifimage.ImageAdapter
import app.gifimage.SpacingDecoration
import app.picker.ui.MediaEntity
import com.mimevan.editor.gif.R

/**
 * Lists the images picked for a GIF (key_data, an array of MediaEntity); "next" builds the frames
 * and opens the GIF editor.
 */
class ImageEditorActivity : BaseActivity() {
    /**
     * JvmField exposes the Lazy itself as a public field rather than a delegated property, so
     * callers read value on it.
     */
    @JvmField
    val viewModel: Lazy<ImageViewModel> = ViewModelLazy(
        ImageViewModel::class,
        { ActivityViewModelLambda(this, 1).invoke() as ViewModelStore },
        { ActivityViewModelLambda(this, 0).invoke() as ViewModelProvider.Factory },
        { ActivityViewModelLambda(this, 2).invoke() as CreationExtras },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_editor)
        val images = ArrayList<MediaEntity>()
        // A missing extra leaves the list empty; an element that is not a MediaEntity throws
        // ClassCastException.
        intent.getParcelableArrayExtra("key_data")?.forEach { images.add(it as MediaEntity) }
        val adapter = ImageAdapter(images)
        val list = findViewById<RecyclerView>(R.id.image_list)
        list.layoutManager = LinearLayoutManager(this)
        list.addItemDecoration(SpacingDecoration())
        list.adapter = adapter
        findViewById<View>(R.id.next_button).setOnClickListener(HostClickDispatcher(2, this, adapter))
    }

    /** Scope of the frame building, which outlives a configuration change. */
    class ImageViewModel : ViewModel()
}
