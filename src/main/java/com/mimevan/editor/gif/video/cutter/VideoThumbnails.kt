package com.mimevan.editor.gif.video.cutter

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.gallery.dipToPixels
import app.gallery.getScreenWidth
import com.bumptech.glide.d_2
import com.mimevan.editor.gif.R
import app.resources.ResourceHelper.getDrawable as loadDrawable
class VideoThumbnails(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    companion object {
        val thumbHeight = dipToPixels(64)
        /**
         * Eight thumbnails span the screen width minus both side margins.
         */
        val thumbWidth =
            d_2.V(getScreenWidth() - CutterView.sideMargin * 2) / 8
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        loadDrawable(R.drawable.cutter_thumb_background)
    }


}
