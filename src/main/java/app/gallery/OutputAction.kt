/*
 * A no-argument action chosen by kind. Kind 0 deletes the content item at the Uri given as
 * argument and returns the count of deleted rows. Any other kind asks the MainActivity's view
 * model to open OutputActivity and returns Unit.
 */
package app.gallery

import android.net.Uri
import app.common.contentResolver
import app.main.actions.OpenActivity
import com.mimevan.editor.gif.main.MainActivity
import com.mimevan.editor.gif.output.OutputActivity

class OutputAction(
	val argument: Any?,
	val kind: Int
) : () -> Any {
	override fun invoke(): Any {
		// argument: MainActivity or Uri
		return if (kind == 0) {
			with(argument as Uri) {
				contentResolver.delete(this, null, null)
			}
		}
		else {
			with (argument as MainActivity) {
				viewModel.openActivity(
					OpenActivity(
						this,
						OutputActivity::class,
						null
					)
				)
			}
			Unit
		}
	}
}
