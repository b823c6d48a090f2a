package app.dispatch2

import android.view.PixelCopy.OnPixelCopyFinishedListener

import com.inmobi.media.Qa

import kotlin.jvm.internal.u_2

/**
 * Forwards the result of a pixel copy to [Qa].
 */
class PixelCopyCallback(
  val ref: u_2,
  val handler: Qa
) : OnPixelCopyFinishedListener {
  /**
   * The copy result code is passed through unchanged, together with the reference and handler.
   */
  override fun onPixelCopyFinished(copyResult: Int) {
    Qa.a(ref, handler, copyResult)
  }
}
