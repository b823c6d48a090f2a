/*
 * Modal dialog that presents one FamilyAd and reports user choices. Building the views in onCreate
 * fires onShow and records the display through SelfAd.onAdShow, so a dialog counts against the
 * limits only once it is created. Clicking the action button opens the store page and calls
 * onConfirm, and any other clicked view calls onCancel. Both paths dismiss the dialog, and every
 * dismissal runs the onDismiss callback.
 */
package com.library.ad.self

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.common.isDebuggable
import app.common.BaseDialog
import app.gallery.openAppStoreWithUtm
import com.mimevan.editor.gif.R
import com.library.ad.family.FamilyAd

class SelfAdDialog(
    host: Activity,
    private val eventListener: SelfAd.OnEventListener?,
    private val familyAd: FamilyAd,
    private val onDismiss: ((SelfAdDialog) -> Unit)?
) : BaseDialog(host), View.OnClickListener {

    override fun canFinishOnTouchOutside(): Boolean {
        // 不允许点击空白区域关闭dialog
        return false
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ad_action -> {
                // The UTM tag is "self_" followed by FamilyAd.currentFlag().
                view?.context?.let {
                    openAppStoreWithUtm(it, familyAd.packageName, "self_${FamilyAd.currentFlag()}", "")
                }
                eventListener?.onConfirm()
            }
            else -> {
                eventListener?.onCancel()
            }
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_self_ad)
        // A failure while setting the close icon is rethrown only in debuggable builds. Otherwise
        // it is ignored and the layout's own image stays.
        try {
            findViewById<ImageView>(R.id.close).setImageResource(R.drawable.ic_close_white)
        } catch (e: Exception) {
            if (isDebuggable) {
                throw e
            }
        }
        findViewById<ImageView>(R.id.ad_cover).setImageDrawable(familyAd.cover)
        findViewById<ImageView>(R.id.ad_icon).setImageDrawable(familyAd.icon)
        findViewById<ImageView>(R.id.close).setOnClickListener(this)
        findViewById<TextView>(R.id.ad_title).text = familyAd.title
        findViewById<TextView>(R.id.ad_body).text = familyAd.body
        findViewById<Button>(R.id.ad_action).let {
            it.text = familyAd.action
            it.setOnClickListener(this)
            // The color is applied only when the button background is a GradientDrawable. Any
            // other background keeps its look.
            familyAd.actionColor?.let { color ->
                ((it.background as? GradientDrawable)?.setColor(color))
            }
        }

        eventListener?.onShow()
        // Recording happens here rather than in SelfAd.show, so a dialog that is never created is
        // not counted.
        SelfAd.onAdShow(familyAd.packageName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs for every dismissal, including the ones triggered by onClick.
        onDismiss?.invoke(this)
    }
}
