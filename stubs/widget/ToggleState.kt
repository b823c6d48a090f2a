// Stand-in for a checkable library view's SavedState under the name R8 gave it.
package widget

import android.os.Parcel
import android.view.View

class ToggleState(source: Parcel) : View.BaseSavedState(source) {
    var checked = false
}
