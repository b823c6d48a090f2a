// Stand-in for a library view's SavedState holding one int (R8 renamed it; most likely NestedScrollView's).
package savedstate

import android.os.Parcel
import android.view.View

class ParcelState(source: Parcel) : View.BaseSavedState(source) {
    var value = 0
}
