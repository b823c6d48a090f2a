package app.dispatch2

import android.view.PixelCopy.OnPixelCopyFinishedListener

import com.inmobi.media.Qa

import kotlin.jvm.internal.Ref

/**
 * Forwards the result of a pixel copy to [Qa].
 */
class PixelCopyCallback(
  val ref: Ref.IntRef,
  val handler: Qa
) : OnPixelCopyFinishedListener {
  /**
   * The copy result code is passed through unchanged, together with the reference and handler.
   */
  override fun onPixelCopyFinished(copyResult: Int) {
    Qa.a(ref, handler, copyResult)
  }
}
