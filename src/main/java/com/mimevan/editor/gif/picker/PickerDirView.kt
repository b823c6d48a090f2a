/*
 * Turns a RecyclerView into a fixed-size vertical list of directories backed by DirectoryAdapter,
 * with item clicks forwarded to the caller's callback.
 */
package com.mimevan.editor.gif.picker

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.picker.ui.DirectoryAdapter
import app.picker.ui.MediaEntity
import listeners.DirItemClickListener

class PickerDirView : RecyclerView {
    /**
     * Only the constructor that takes attributes exists, so the view is meant to be inflated from
     * layout XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Each call replaces the layout manager and adapter, so calling it again rebuilds the list
     * from the new entries.
     */
    fun setDirectories(activity: FragmentActivity, list: List<Triple<String, String, List<MediaEntity>>>, callback: (Any?) -> Any?) {
        setHasFixedSize(true)
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = DirectoryAdapter().apply {
            setOnItemClickListener(DirItemClickListener(this, callback))
            setList(list)
        }
    }

    companion object
}
