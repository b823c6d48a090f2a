/*
 * Shows a progress dialog whose row of a loading icon and a message is built in code, with the
 * message text and cancelability read from a DialogViewModel shared through the host activity, so
 * the model must be filled before show(). Each dialog enters the shared progressListeners list in
 * onCreate and leaves it in release(), which is how ProgressDialogs.updateProcess reaches the
 * views of every open dialog.
 */
package dialog

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import drawable.LoadingDrawable
import java.util.Collections
import app.gallery.dipToPixels as dpToPx

public class ProgressDialog public constructor(public val host: FragmentActivity) : AppCompatDialog(host, 0),
    ProgressListener {
    public var messageView: TextView? = null
    public var iconView: TextView? = null

    /**
     * Dismisses only while the host is not finishing, but unregisters either way.
     */
    public fun release() {
        if (!host.isFinishing) dismiss()
        synchronized(progressListeners) { progressListeners.remove(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The views are assigned at the end of onCreate, so until then iconView is null and
        // updateProcess skips this dialog.
        synchronized(progressListeners) { progressListeners.add(this) }

        val model = ViewModelProvider(
            host.viewModelStore,
            host.defaultViewModelProviderFactory,
            host.defaultViewModelCreationExtras
        ).get(DialogViewModel::class.java)
        val (message, cancelable) = model.detail

        val root = LinearLayout(context)
        val f = dpToPx(16)
        root.setPadding(f, f, f, f)
        root.orientation = LinearLayout.HORIZONTAL
        val iconView = TextView(root.context)
        iconView.gravity = Gravity.CENTER
        iconView.background = LoadingDrawable()
        val messageView = TextView(root.context)
        messageView.text = message
        val padding = dpToPx(16)
        messageView.setPadding(padding, padding, padding, padding)
        messageView.textSize = 16f
        val iconSize = dpToPx(52)
        root.addView(iconView, LinearLayout.LayoutParams(iconSize, iconSize))
        root.addView(messageView)
        (messageView.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL
        this.messageView = messageView
        this.iconView = iconView

        setContentView(root)

        setCancelable(cancelable)
    }

    public companion object {
        public val progressListeners: MutableList<ProgressListener> =
            Collections.synchronizedList(ArrayList())
    }
}
