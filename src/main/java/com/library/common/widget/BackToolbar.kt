/*
 * A toolbar that, when inflated from XML, gives itself a left-arrow navigation icon, white title
 * text and a ClickDispatcher with code 7 for navigation clicks.
 */
package com.library.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import app.dispatch2.ClickDispatcher

class BackToolbar : Toolbar {
    constructor(c: Context, attr: AttributeSet) : super(c, attr) {
        setNavigationIcon(com.mimevan.editor.gif.R.drawable.ic_arrow_left)
        setTitleTextColor(Color.WHITE)
        setNavigationOnClickListener(ClickDispatcher(this, 7))
    }
}
