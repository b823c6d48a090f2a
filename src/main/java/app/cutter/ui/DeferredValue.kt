/*
 * Each invoke casts target to the type its kind expects, so a mismatched target fails with
 * ClassCastException, and any kind outside 0 to 14 falls through to the DirectoryAdapter branch.
 * The branches share no state. Some only compute values such as edge rects, an x offset or grid
 * cell widths, and some build objects without running them. Kinds 9 and 11 inflate a layout into a
 * binding, and kind 12 may show a popup tip. Kinds 7 and 8 pair up: one creates a
 * PlaybackController, the other starts it and wraps its looper in a Handler.
 */
package app.cutter.ui

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.appContext
import app.common.isDebuggable
import app.databinding.MainBinding
import app.databinding.PickerBinding
import app.dispatch2.TaskRunnable
import app.editor.HighlightFrame
import app.gallery.dipToPx
import app.gallery.dipToPixels
import app.gallery.getScreenWidth
import app.gifimage.PhotoPickerAdapter
import app.gifimage.TooltipLayoutListener
import app.picker.ui.DirectoryAdapter
import app.picker.ui.EntityAdapter
import app.resources.ResourceHelper
import app.share.ShareStarter
import app.storage.StoragePaths
import app.tip.TipView
import com.library.ad.core.BaseAdRequest
import com.library.billing.BillingActivity
import com.library.common.widget.BackToolbar
import com.mimevan.editor.gif.R
import com.mimevan.editor.gif.image.ImagesPickerActivity
import com.mimevan.editor.gif.main.MainActivity
import com.mimevan.editor.gif.picker.PickerDirView
import com.mimevan.editor.gif.video.cutter.CutterView
import com.mimevan.editor.gif.widgets.MainButtonView
import obbemex.GifDrawable2
import obbemex.MainClickAction
import obbemex.PlaybackController

// Several deferred computations in one class; [kind] selects the one run on [target].
class DeferredValue(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val margin = CutterView.sideMargin.toInt()
                val view = target as CutterView
                val height = view.height
                // Two full-height rects over the side margins: width 1080 and margin 40 give
                // 0,0,40,h and 1040,0,1080,h.
                val leftRect = Rect(0, 0, margin, height)
                listOf(leftRect, Rect(view.width - margin, 0, view.width, view.height))
            }
            1 -> {
                // The same array is filled twice, first with the anchor's screen position, then
                // with the tip's. The result is the anchor centre relative to the tip's left edge:
                // anchor at 100 with width 60 and tip at 50 give 80.
                val location = IntArray(2)
                val tip = target as TipView
                tip.anchor.getLocationOnScreen(location)
                val anchorCenter = tip.anchor.width / 2 + location[0]
                tip.getLocationOnScreen(location)
                (anchorCenter - location[0]).toFloat()
            }
            2 -> (target as Array<*>).iterator()
            3 -> (target as BaseAdRequest<*>).mTimeoutRunnable
            4 -> {
                val activity = target as BillingActivity
                // The runnable is only built here; nothing in this branch runs it.
                TaskRunnable(activity, 28)
            }
            5 -> {
                val drawable = GradientDrawable()
                // The colour comes from the application context, and the drawable takes the
                // frame's bounds with 8 dp rounded corners.
                drawable.setColor(ContextCompat.getColor(appContext, R.color.highlight))
                drawable.cornerRadius = dipToPx(8f)
                drawable.bounds = (target as HighlightFrame).bounds
                drawable
            }
            6 -> {
                (target as MainClickAction).invoke()
                Unit
            }
            7 -> PlaybackController(target as GifDrawable2)
            8 -> {
                val thread = target as PlaybackController
                // The controller is started before its looper is read, and it is also passed as
                // the Handler's callback.
                thread.start()
                val looper = thread.looper
                Handler(looper, thread)
            }
            9 -> {
                // Inflated without a parent, so the root gets no layout params from one; it must
                // be a RelativeLayout for the cast below.
                val view = (target as ImagesPickerActivity).layoutInflater.inflate(R.layout.activity_images_picker, null, false)
                // id is set before each lookup, so the exception names the first required view
                // that is absent.
                var id = R.id.confirm
                val icon = view.findViewById<ImageView>(id)
                if (icon != null) {
                    id = R.id.directory_view
                    val dirView = view.findViewById<PickerDirView>(id)
                    if (dirView != null) {
                        id = R.id.recycler_view
                        val recyclerView = view.findViewById<RecyclerView>(id)
                        if (recyclerView != null) {
                            id = R.id.selected_bar
                            val firstLayout = view.findViewById<LinearLayout>(id)
                            if (firstLayout != null) {
                                id = R.id.selected_container
                                val secondLayout = view.findViewById<LinearLayout>(id)
                                if (secondLayout != null) {
                                    id = R.id.toolbar
                                    val toolbar = view.findViewById<BackToolbar>(id)
                                    if (toolbar != null) {
                                        return PickerBinding(view as RelativeLayout, icon, dirView, recyclerView,
                                                firstLayout, secondLayout, toolbar)
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the id into its resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            10 -> {
                val adapter = target as PhotoPickerAdapter
                (adapter.recyclerView.width - adapter.spacing) / adapter.columnCount
            }
            11 -> {
                // Same pattern as kind 9, with a ConstraintLayout root and eight views checked.
                val view = (target as MainActivity).layoutInflater.inflate(R.layout.activity_main, null, false)
                var id = R.id.ad_container
                val container = view.findViewById<FrameLayout>(id)
                if (container != null) {
                    id = R.id.id_btn_edit_image
                    val firstButton = view.findViewById<MainButtonView>(id)
                    if (firstButton != null) {
                        id = R.id.id_btn_edit_lines
                        val secondButton = view.findViewById<MainButtonView>(id)
                        if (secondButton != null) {
                            id = R.id.bottom_container
                            val secondContainer = view.findViewById<FrameLayout>(id)
                            if (secondContainer != null) {
                                id = R.id.id_btn_edit_video
                                val thirdButton = view.findViewById<MainButtonView>(id)
                                if (thirdButton != null) {
                                    id = R.id.main_buttons
                                    // main_buttons must exist but is not passed to MainBinding.
                                    if (view.findViewById<LinearLayout>(id) != null) {
                                        id = R.id.toolbar
                                        val toolbar = view.findViewById<Toolbar>(id)
                                        if (toolbar != null) {
                                            id = R.id.video_record
                                            val fourthButton = view.findViewById<MainButtonView>(id)
                                            if (fourthButton != null) {
                                                return MainBinding(view as ConstraintLayout, container, firstButton,
                                                        secondButton, secondContainer, thirdButton, toolbar, fourthButton)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            12 -> {
                val dir = StoragePaths.outputDir
                // listFiles can return null on an I/O error; that case and a non-directory both
                // count as no files.
                val files = if (dir.isDirectory) dir.listFiles() else null
                val hasFiles = files != null && files.isNotEmpty()
                if (hasFiles) {
                    val view = target as View
                    // The tip is shown only once the anchor has a finished layout; otherwise a
                    // TooltipLayoutListener is added to the view instead.
                    if (view.isLaidOut && !view.isLayoutRequested) {
                        val context = view.context
                        val tip = TipView(context, view)
                        tip.text = ResourceHelper.getString(R.string.output_tip)
                        tip.setTextColor(ContextCompat.getColor(appContext, R.color.textColorBtnPrimary))
                        tip.textSize = 14f
                        tip.elevation = dipToPx(6f)
                        // Half the screen wide and as tall as its text, the popup opens below the
                        // anchor, raised by 12 dp.
                        val popupWidth = getScreenWidth() / 2
                        val window = PopupWindow(tip, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                        window.isOutsideTouchable = true
                        window.animationStyle = android.R.style.Animation
                        try {
                            window.showAsDropDown(view, 0, -dipToPixels(12), Gravity.START or Gravity.BOTTOM)
                        } catch (e: Exception) {
                            if (isDebuggable) throw e
                        }
                    } else {
                        view.addOnLayoutChangeListener(TooltipLayoutListener(view))
                    }
                }
                // Reports whether the output directory has entries, whether or not a tip appeared.
                hasFiles
            }
            13 -> {
                (target as ShareStarter).invoke()
                Unit
            }
            14 -> {
                val adapter = target as EntityAdapter
                (adapter.recyclerView.width - adapter.spacing) / adapter.spanCount
            }
            else -> (target as DirectoryAdapter).recyclerView.width / 4
        }
    }
}
