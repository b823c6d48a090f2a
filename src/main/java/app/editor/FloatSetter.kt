/*
 * Passes each numeric progress value as a float to ProgressDialogs.updateProcess.
 */
package app.editor

import dialog.ProgressDialogs

class FloatSetter(val kind: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        val v = (p as Number).toFloat()
        ProgressDialogs.updateProcess(v, false)
    }
}
